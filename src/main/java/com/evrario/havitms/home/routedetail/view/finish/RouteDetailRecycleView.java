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
import com.evrario.havitms.home.routedetail.LeftRightTextView;
import com.evrario.havitms.model.RecycleInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@Metadata(a = {1, 1, 16}, b = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0018\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\fH\u0002J\u001e\u0010\u000e\u001a\u00020\u000f2\u0016\u0010\u0010\u001a\u0012\u0012\u0004\u0012\u00020\u00120\u0011j\b\u0012\u0004\u0012\u00020\u0012`\u0013\u00a8\u0006\u0014", c = {"Lcom/evrario/havitms/home/routedetail/view/finish/RouteDetailRecycleView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "getItemView", "Lcom/evrario/havitms/home/routedetail/LeftRightTextView;", "name", "", "value", "setData", "", "data", "Ljava/util/ArrayList;", "Lcom/evrario/havitms/model/RecycleInfoModel;", "Lkotlin/collections/ArrayList;", "app_sfRelease"})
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
        Intrinsics.c(context, "context");
        View.inflate(context, R.layout.view_route_detail_recycle, this);
    }

    // Applies the default arguments selected by the bit mask.
    public RouteDetailRecycleView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final LeftRightTextView getItemView(String str, String str2) {
        int i = -1;
        Context context = getContext();
        Intrinsics.a(context, "context");
        LeftRightTextView leftRightTextView = new LeftRightTextView(context, null, 0, 6, null);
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
        Intrinsics.c(arrayList, "data");
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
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
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
            if (linearLayout2 != null) {
                linearLayout2.addView((View) itemView);
            }
        }
    }
}
