package com.evrario.havitms.home.routedetail.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.R;
import com.evrario.havitms.model.PayInfoModel;
import com.evrario.havitms.model.RouteDetailModel;

import java.util.HashMap;

public final class RouteDetailRemarkView extends LinearLayout {
    private HashMap viewCache;

    public RouteDetailRemarkView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RouteDetailRemarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public RouteDetailRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_route_detail_remark, this);
    }

    // Applies the default arguments selected by the bit mask.
    public RouteDetailRemarkView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void showHideSelf(boolean isHide) {
        setVisibility(isHide ? 8 : 0);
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
        PayInfoModel payInfo = routeDetailModel.getPayInfo();
        if (payInfo != null) {
            String remark = payInfo.getRemark();
            if (remark != null) {
                CharSequence charSequence = remark;
                boolean isEmpty = charSequence.length() == 0;
                if (!isEmpty) {
                    showHideSelf(false);
                    TextView textView = (TextView) findCachedViewById(R.id.tvRemark);
                    if (textView != null) {
                        textView.setText(charSequence);
                    }
                    return;
                }
            }
        }
        showHideSelf(true);
    }
}
