package com.evrario.havitms.home.routedetail.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;
import com.evrario.havitms.model.ExceptionInfoModel;
import com.evrario.havitms.model.PayInfoModel;
import com.evrario.havitms.model.RouteDetailModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class RouteDetailErrorView extends LinearLayout {
    private HashMap viewCache;

    public RouteDetailErrorView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RouteDetailErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public RouteDetailErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_route_detail_error, this);
    }

    // Applies the default arguments selected by the bit mask.
    public RouteDetailErrorView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final RouteDetailErrorItemView getItem(ExceptionInfoModel exceptionInfoModel) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        RouteDetailErrorItemView routeDetailErrorItemView = new RouteDetailErrorItemView(context, null, 0);
        routeDetailErrorItemView.setData(exceptionInfoModel);
        return routeDetailErrorItemView;
    }

    // Looks up child views by id and caches the results.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setData(RouteDetailModel routeDetailModel) {
        Intrinsics.checkParameterIsNotNull(routeDetailModel, "data");
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.listView);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        PayInfoModel payInfo = routeDetailModel.getPayInfo();
        if (payInfo != null) {
            ArrayList exceptions = payInfo.getExceptions();
            if (exceptions != null) {
                int i = 0;
                int size = exceptions.size();
                while (i < size) {
                    int i2 = i + 1;
                    Object obj = exceptions.get(i);
                    Intrinsics.checkExpressionValueIsNotNull(obj, "it[index]");
                    RouteDetailErrorItemView item = getItem((ExceptionInfoModel) obj);
                    if (exceptions.size() <= 1 || i >= exceptions.size() - 1) {
                        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.listView);
                        if (linearLayout2 != null) {
                            linearLayout2.addView(item);
                        }
                    } else {
                        // Every item except the last gets a bottom margin.
                        LinearLayout linearLayout4 = (LinearLayout) findCachedViewById(R.id.listView);
                        if (linearLayout4 != null) {
                            LayoutParams layoutParams = new LayoutParams(-1, -2);
                            layoutParams.setMargins(0, 0, 0, AppUtilsKt.dp2px(10.0f));
                            linearLayout4.addView(item, layoutParams);
                        }
                    }
                    i = i2;
                }
            }
        }
    }
}
