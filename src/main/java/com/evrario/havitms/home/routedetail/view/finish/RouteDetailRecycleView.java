package com.evrario.havitms.home.routedetail.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;
import com.evrario.havitms.home.routedetail.LeftRightTextView;
import com.evrario.havitms.model.RecycleInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class RouteDetailRecycleView extends LinearLayout {
    private HashMap viewCache;

    public RouteDetailRecycleView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RouteDetailRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public RouteDetailRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_route_detail_recycle, this);
    }

    // Applies the default arguments selected by the bit mask.
    public RouteDetailRecycleView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final LeftRightTextView getItemView(String str, String str2) {
        int i = -1;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        LeftRightTextView leftRightTextView = new LeftRightTextView(context, null, 0);
        leftRightTextView.setLeftText(str);
        leftRightTextView.setRightText(str2);
        int i2 = 0;
        leftRightTextView.setPadding(AppUtilsKt.dp2px(5.0f), i2, AppUtilsKt.dp2px(5.0f), i2);
        leftRightTextView.setLayoutParams(new LayoutParams(i, AppUtilsKt.dp2px(40.0f)));
        return leftRightTextView;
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

    public final void setData(ArrayList<RecycleInfoModel> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "data");
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.listView);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            RecycleInfoModel recycleInfoModel = (RecycleInfoModel) it.next();
            String skuName = recycleInfoModel.getSkuName();
            String str = "";
            if (skuName == null) {
                skuName = str;
            }
            String count = recycleInfoModel.getCount();
            if (count != null) {
                str = count;
            }
            LeftRightTextView itemView = getItemView(skuName, str);
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.listView);
            if (linearLayout2 != null) {
                linearLayout2.addView((View) itemView);
            }
        }
    }
}
