/*
 * Displays one good together with its exception reasons. Construction inflates the layout into the
 * view itself. setData then fills in the good's name, number and order number, and adds one child
 * row per reason to a container. Reasons whose count is exactly zero are skipped, while a null
 * count is kept and shown as 0. SealedExceptionReasonType decides which count sections each row
 * shows, and child views of the outer layout are looked up through a lazily built id cache.
 */
package com.evrario.havitms.handover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.R;
import com.evrario.havitms.AppUtilsKt;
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
public final class GoodReasonItemView extends RelativeLayout {
    /**
     * Lazily created map from view id to the view found by findViewById, filled only through
     * findCachedView.
     */
    private HashMap viewCache;

    /**
     * Uses mask 6 (bits 2 and 4) on the bridge constructor, so the attribute set becomes null and
     * the style attribute becomes 0.
     */
    public GoodReasonItemView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Mask 4 keeps the given attribute set and defaults only the style attribute to 0.
     */
    public GoodReasonItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Removes the rows from any earlier bind first, so calling setData again replaces the reason
     * rows instead of appending to them.
     */
    private final void bindGood(GoodModel goodModel) {
        ((LinearLayout) findCachedView(R.id.llReasonItemContainer)).removeAllViews();
        TextView tvSkuName = (TextView) findCachedView(R.id.tvSkuName);
        Intrinsics.checkExpressionValueIsNotNull(tvSkuName, "tvSkuName");
        tvSkuName.setText((CharSequence) String.valueOf(goodModel.getSku_name()));
        TextView tvSkuNo = (TextView) findCachedView(R.id.tvSkuNo);
        Intrinsics.checkExpressionValueIsNotNull(tvSkuNo, "tvSkuNo");
        tvSkuNo.setText((CharSequence) goodModel.getSku_no_str());
        TextView tvOrderNo = (TextView) findCachedView(R.id.tvOrderNo);
        Intrinsics.checkExpressionValueIsNotNull(tvOrderNo, "tvOrderNo");
        tvOrderNo.setText((CharSequence) goodModel.getOrder_no());
        Iterable<ReasonModel> reasons = goodModel.getReason();
        Collection<ReasonModel> nonZeroReasons = new ArrayList<>();
        // Example: counts of 0, null and 3 keep the null and 3 entries, and the null one is later
        // displayed as 0.
        for (ReasonModel reason : reasons) {
            Integer count = reason.getCount();
            // reasons whose count is explicitly zero are not shown
            if (!(count != null && count.intValue() == 0)) {
                nonZeroReasons.add(reason);
            }
        }
        // The cast holds because nonZeroReasons is built as an ArrayList just above.
        Iterator<ReasonModel> reasonIterator = ((List<ReasonModel>) nonZeroReasons).iterator();
        while (reasonIterator.hasNext()) {
            // Inflated with no parent, so the row gets no layout params from the container; they
            // are set next as MATCH_PARENT (-1) width, WRAP_CONTENT (-2) height and a 5dp top
            // margin.
            View itemReason = inflate(getContext(), (int) R.layout.itemview_onereason, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, AppUtilsKt.dp2px(5.0F), 0, 0);
            Intrinsics.checkExpressionValueIsNotNull(itemReason, "itemReason");
            itemReason.setLayoutParams(params);
            TextView textView = (TextView) itemReason.findViewById(R.id.tvReasonName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemReason.tvReasonName");
            ReasonModel reasonModel = (ReasonModel) reasonIterator.next();
            textView.setText((CharSequence) reasonModel.getReason_name());
            TextView textView2 = (TextView) itemReason.findViewById(R.id.tvCount);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemReason.tvCount");
            Integer count2 = reasonModel.getCount();
            // A null count is shown as 0, and so are the null back and again counts below.
            textView2.setText((CharSequence) String.valueOf(count2 == null ? 0 : count2.intValue()));
            TextView textView3 = (TextView) itemReason.findViewById(R.id.tvTakeBackCount);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "itemReason.tvTakeBackCount");
            Integer back_count = reasonModel.getBack_count();
            textView3.setText((CharSequence) String.valueOf(back_count == null ? 0 : back_count.intValue()));
            TextView textView4 = (TextView) itemReason.findViewById(R.id.tvResentCount);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "itemReason.tvResentCount");
            Integer again_count = reasonModel.getAgain_count();
            textView4.setText((CharSequence) String.valueOf(again_count == null ? 0 : again_count.intValue()));
            RelativeLayout relativeLayout = (RelativeLayout) itemReason.findViewById(R.id.takeBackCountContainerRel);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "itemReason.takeBackCountContainerRel");
            boolean showResentCount = true;
            // 8 is View.GONE and 0 is View.VISIBLE; the take-back section is hidden only when the
            // reason id "2" maps to LackReasonType.
            relativeLayout.setVisibility(Intrinsics.areEqual(SealedExceptionReasonType.Companion.exceptionGoodReasonType(reasonModel.getReason_id()), SealedExceptionReasonType.LackReasonType.INSTANCE) ? 8 : 0);
            RelativeLayout relativeLayout2 = (RelativeLayout) itemReason.findViewById(R.id.resentCountContainerRel);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "itemReason.resentCountContainerRel");
            // Reason id "1" maps to SurplusReasonType and hides the resent section; ids "3", "4"
            // and any unmapped id show both sections.
            if (Intrinsics.areEqual(SealedExceptionReasonType.Companion.exceptionGoodReasonType(reasonModel.getReason_id()), SealedExceptionReasonType.SurplusReasonType.INSTANCE)) {
                showResentCount = false;
            }
            relativeLayout2.setVisibility(showResentCount ? 0 : 8);
            ((LinearLayout) findCachedView(R.id.llReasonItemContainer)).addView(itemReason);
        }
    }

    /**
     * Calls findViewById only when the map holds no non-null view for the id, so a missing id is
     * searched again on every call.
     */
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

    /**
     * Rejects a null good before binding it.
     */
    public final void setData(GoodModel good) {
        Intrinsics.checkParameterIsNotNull(good, "good");
        bindGood(good);
    }

    public GoodReasonItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Uses this view as the parent, so the findCachedView lookups in bindGood resolve against
        // the inflated children.
        inflate(context, R.layout.itemview_onegood_multireasons, this);
    }

    /**
     * Kotlin default-argument bridge: mask bit 2 replaces the attribute set with null and bit 4
     * replaces the style attribute with 0.
     */
    public GoodReasonItemView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
