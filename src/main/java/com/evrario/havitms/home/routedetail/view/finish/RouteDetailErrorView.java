package com.evrario.havitms.home.routedetail.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;
import b.Metadata;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;
import com.evrario.havitms.ViewIds;
import com.evrario.havitms.model.ExceptionInfoModel;
import com.evrario.havitms.model.PayInfoModel;
import com.evrario.havitms.model.RouteDetailModel;

import java.util.ArrayList;
import java.util.HashMap;

@Metadata(a = {1, 1, 16}, b = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002J\u000e\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\u000f\u00a8\u0006\u0010", c = {"Lcom/evrario/havitms/home/routedetail/view/finish/RouteDetailErrorView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "getItem", "Lcom/evrario/havitms/home/routedetail/view/finish/RouteDetailErrorItemView;", "data", "Lcom/evrario/havitms/model/ExceptionInfoModel;", "setData", "", "Lcom/evrario/havitms/model/RouteDetailModel;", "app_sfRelease"})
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
        Intrinsics.c(context, "context");
        View.inflate(context, R.layout.view_route_detail_error, this);
    }

    // Applies the default arguments selected by the bit mask.
    public RouteDetailErrorView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final RouteDetailErrorItemView getItem(ExceptionInfoModel exceptionInfoModel) {
        Context context = getContext();
        Intrinsics.a(context, "context");
        RouteDetailErrorItemView routeDetailErrorItemView = new RouteDetailErrorItemView(context, null, 0, 6, null);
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
        Intrinsics.c(routeDetailModel, "data");
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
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
                    Intrinsics.a(obj, "it[index]");
                    RouteDetailErrorItemView item = getItem((ExceptionInfoModel) obj);
                    if (exceptions.size() <= 1 || i >= exceptions.size() - 1) {
                        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
                        if (linearLayout2 != null) {
                            linearLayout2.addView(item);
                        }
                    } else {
                        // Every item except the last gets a bottom margin.
                        LinearLayout linearLayout4 = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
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
