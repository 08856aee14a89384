package com.evrario.havitms.handover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.Metadata;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

import com.evrario.havitms.AppResources;
import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;
import com.evrario.havitms.model.GoodModel;
import com.evrario.havitms.model.ReasonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 同一货物下多个原因的itemview
 */
@Metadata(a = {1, 1, 16}, b = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fJ\u0010\u0010\r\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002\u00a8\u0006\u000e", c = {"Lcom/evrario/havitms/handover/GoodReasonItemView;", "Landroid/widget/RelativeLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "setData", "", "good", "Lcom/evrario/havitms/model/GoodModel;", "updateUI", "app_sfRelease"})
public final class GoodReasonItemView extends RelativeLayout {
    private HashMap viewCache;

    public GoodReasonItemView(Context context) {
        this(context, null, 0, 6, null);
    }

    public GoodReasonItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final void bindGood(GoodModel goodModel) {
        ((LinearLayout) findCachedView(AppResources.ViewIds.llReasonItemContainer)).removeAllViews();
        TextView tvSkuName = (TextView) findCachedView(AppResources.ViewIds.tvSkuName);
        Intrinsics.a(tvSkuName, "tvSkuName");
        tvSkuName.setText((CharSequence) String.valueOf(goodModel.getSku_name()));
        TextView tvSkuNo = (TextView) findCachedView(AppResources.ViewIds.tvSkuNo);
        Intrinsics.a(tvSkuNo, "tvSkuNo");
        tvSkuNo.setText((CharSequence) goodModel.getSku_no_str());
        TextView tvOrderNo = (TextView) findCachedView(AppResources.ViewIds.tvOrderNo);
        Intrinsics.a(tvOrderNo, "tvOrderNo");
        tvOrderNo.setText((CharSequence) goodModel.getOrder_no());
        Iterable<ReasonModel> reasons = goodModel.getReason();
        Collection<ReasonModel> nonZeroReasons = new ArrayList<>();
        for (ReasonModel reason : reasons) {
            Integer count = reason.getCount();
            // reasons whose count is explicitly zero are not shown
            if (!(count != null && count.intValue() == 0)) {
                nonZeroReasons.add(reason);
            }
        }
        Iterator<ReasonModel> reasonIterator = ((List<ReasonModel>) nonZeroReasons).iterator();
        while (reasonIterator.hasNext()) {
            View itemReason = inflate(getContext(), (int) R.layout.itemview_onereason, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, AppUtilsKt.dp2px(5.0F), 0, 0);
            Intrinsics.a(itemReason, "itemReason");
            itemReason.setLayoutParams(params);
            TextView textView = (TextView) itemReason.findViewById(AppResources.ViewIds.tvReasonName);
            Intrinsics.a(textView, "itemReason.tvReasonName");
            ReasonModel reasonModel = (ReasonModel) reasonIterator.next();
            textView.setText((CharSequence) reasonModel.getReason_name());
            TextView textView2 = (TextView) itemReason.findViewById(AppResources.ViewIds.tvCount);
            Intrinsics.a(textView2, "itemReason.tvCount");
            Integer count2 = reasonModel.getCount();
            textView2.setText((CharSequence) String.valueOf(count2 == null ? 0 : count2.intValue()));
            TextView textView3 = (TextView) itemReason.findViewById(AppResources.ViewIds.tvTakeBackCount);
            Intrinsics.a(textView3, "itemReason.tvTakeBackCount");
            Integer back_count = reasonModel.getBack_count();
            textView3.setText((CharSequence) String.valueOf(back_count == null ? 0 : back_count.intValue()));
            TextView textView4 = (TextView) itemReason.findViewById(AppResources.ViewIds.tvResentCount);
            Intrinsics.a(textView4, "itemReason.tvResentCount");
            Integer again_count = reasonModel.getAgain_count();
            textView4.setText((CharSequence) String.valueOf(again_count == null ? 0 : again_count.intValue()));
            RelativeLayout relativeLayout = (RelativeLayout) itemReason.findViewById(AppResources.ViewIds.takeBackCountContainerRel);
            Intrinsics.a(relativeLayout, "itemReason.takeBackCountContainerRel");
            boolean showResentCount = true;
            relativeLayout.setVisibility(Intrinsics.a(SealedExceptionReasonType.Companion.exceptionGoodReasonType(reasonModel.getReason_id()), SealedExceptionReasonType.LackReasonType.INSTANCE) ? 8 : 0);
            RelativeLayout relativeLayout2 = (RelativeLayout) itemReason.findViewById(AppResources.ViewIds.resentCountContainerRel);
            Intrinsics.a(relativeLayout2, "itemReason.resentCountContainerRel");
            if (Intrinsics.a(SealedExceptionReasonType.Companion.exceptionGoodReasonType(reasonModel.getReason_id()), SealedExceptionReasonType.SurplusReasonType.INSTANCE)) {
                showResentCount = false;
            }
            relativeLayout2.setVisibility(showResentCount ? 0 : 8);
            ((LinearLayout) findCachedView(AppResources.ViewIds.llReasonItemContainer)).addView(itemReason);
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    public final void setData(GoodModel good) {
        Intrinsics.c(good, "good");
        bindGood(good);
    }

    public GoodReasonItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.c(context, "context");
        inflate(context, R.layout.itemview_onegood_multireasons, this);
    }

    public GoodReasonItemView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
