package com.evrario.havitms.home.routedetail.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;
import b.Metadata;

import com.evrario.havitms.R;
import com.evrario.havitms.ViewIds;
import com.evrario.havitms.model.PayInfoModel;
import com.evrario.havitms.model.RouteDetailModel;

import java.util.HashMap;

@Metadata(a = {1, 1, 16}, b = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fJ\u0010\u0010\r\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\u000fH\u0002\u00a8\u0006\u0010", c = {"Lcom/evrario/havitms/home/routedetail/view/finish/RouteDetailRemarkView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "setData", "", "data", "Lcom/evrario/havitms/model/RouteDetailModel;", "showHideSelf", "isHide", "", "app_sfRelease"})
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
        Intrinsics.c(context, "context");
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
        Intrinsics.c(routeDetailModel, "data");
        PayInfoModel payInfo = routeDetailModel.getPayInfo();
        if (payInfo != null) {
            String remark = payInfo.getRemark();
            if (remark != null) {
                CharSequence charSequence = remark;
                boolean isEmpty = charSequence.length() == 0;
                if (!isEmpty) {
                    showHideSelf(false);
                    TextView textView = (TextView) findCachedViewById(ViewIds.Id.tvRemark);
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
