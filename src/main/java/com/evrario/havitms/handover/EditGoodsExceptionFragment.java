/*
 * Lets the user enter a count for each exception reason of one goods item and returns the edited
 * item through a callback. Companion.newInstance stores the item as Gson JSON in the arguments.
 * onViewCreated parses it, pops with a toast if that fails, and otherwise builds one
 * ExceptionReasonItemView per reason. Each count change refreshes the confirm button and keeps
 * surplus and lack counts from being edited at the same time. Confirm passes editedGoodModel to
 * finishEditExceptionReason and pops, and views are found through a per-id cache cleared in
 * onDestroyView.
 */
package com.evrario.havitms.handover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.solrodor.commonui.toast.ToastHelper;
import com.solrodor.commonui.widget.DotTextView;
import com.solrodor.commonui.widget.TitleView;
import com.evrario.havitms.R;
import com.evrario.havitms.utils.DateUtils;
import com.evrario.havitms.base.BaseTitleFragment;
import com.evrario.havitms.model.GoodModel;
import com.evrario.havitms.model.ReasonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 编辑异常货物的Fragment
 */
public final class EditGoodsExceptionFragment extends BaseTitleFragment {
    /**
     * Gson instance that parses the argument JSON in onViewCreated.
     */
    private final Gson gson = new Gson();

    /**
     * Set only by updateView. finishEdit and checkCanConfirmReasons throw if they run before it is
     * set.
     */
    private GoodModel editedGoodModel;

    public static final Companion companion = new Companion(null);

    /**
     * Optional receiver of the edited model. When it is null, confirming just pops the fragment.
     */
    private Function1<? super GoodModel, Unit> finishEditExceptionReason;

    public final void setFinishEditExceptionReason(Function1<? super GoodModel, Unit> function1) {
        this.finishEditExceptionReason = function1;
    }


    /**
     * Invokes the callback, if one is set, with editedGoodModel, then pops in every case. A
     * missing model throws before the pop is reached.
     */
    private final void finishEdit() {
        Function1<? super GoodModel, Unit> function1 = this.finishEditExceptionReason;
        if (function1 != null) {
            GoodModel goodModel = this.editedGoodModel;
            if (goodModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editedGoodModel");
            }
            Unit invoke = function1.invoke(goodModel);
        }
        pop();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The model travels as a JSON string under "arg_good_model", the key onViewCreated reads
         * back. A null model is rejected before anything is built.
         */
        public final EditGoodsExceptionFragment newInstance(GoodModel goodModel) {
            Intrinsics.checkParameterIsNotNull(goodModel, "goodModel");
            EditGoodsExceptionFragment exceptionFragment = new EditGoodsExceptionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_good_model", new Gson().toJson(goodModel));
            exceptionFragment.setArguments(bundle);
            return exceptionFragment;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments, a missing key and malformed JSON all leave goodModel null, which
        // leads to the toast and pop instead of building the view.
        GoodModel goodModel = null;
        try {
            Gson gson = this.gson;
            Bundle arguments = getArguments();
            goodModel = gson.fromJson(arguments != null ? arguments.getString("arg_good_model") : null, GoodModel.class);
        } catch (Exception e) {
            goodModel = null;
        }
        if (goodModel == null) {
            ToastHelper.getInstance().showToast("需要货物数据,参数不正确");
            pop();
            return;
        }
        // updateView must run first because it sets editedGoodModel, which checkCanConfirmReasons
        // reads. The check then sets the confirm button for the counts the model arrived with.
        updateView(goodModel);
        checkCanConfirmReasons();
    }

    /**
     * Shows the name, SKU number and order number, then appends one new ExceptionReasonItemView to
     * llItemReasons for each reason, in list order. Rows are appended rather than replaced, so a
     * second call would add a second set. The loop ends by returning once the iterator is
     * exhausted.
     */
    private final void updateView(GoodModel goodModel) {
        this.editedGoodModel = goodModel;
        TextView tvSugName = (TextView) findCachedViewById(R.id.tvSugName);
        Intrinsics.checkExpressionValueIsNotNull(tvSugName, "tvSugName");
        tvSugName.setText(goodModel.getSku_name());
        TextView tvSugNo = (TextView) findCachedViewById(R.id.tvSugNo);
        Intrinsics.checkExpressionValueIsNotNull(tvSugNo, "tvSugNo");
        tvSugNo.setText(goodModel.getSku_no_str());
        TextView tvOrderNo = (TextView) findCachedViewById(R.id.tvOrderNo);
        Intrinsics.checkExpressionValueIsNotNull(tvOrderNo, "tvOrderNo");
        tvOrderNo.setText(goodModel.getOrder_no());
        Iterator reasonIterator = goodModel.getReason().iterator();

        while (true) {
            if (!reasonIterator.hasNext()) {
                return;
            }

            ReasonModel reasonModel = (ReasonModel) reasonIterator.next();
            LinearLayout itemsLayout = (LinearLayout) findCachedViewById(R.id.llItemReasons);
            Context viewContext = this.getContext();
            // A fragment with no context throws here instead of building rows.
            if (viewContext == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(viewContext, "context!!");
            ExceptionReasonItemView itemView = new ExceptionReasonItemView(viewContext, null, 0);
            Intrinsics.checkExpressionValueIsNotNull(reasonModel, "reasonModel");
            itemView.setReasonModel(reasonModel);
            // Every row reports count changes to the same handler, passing its own ReasonModel.
            itemView.setOnCountChangeListener(new Function1<ReasonModel, Unit>() {
                @Override
                public Unit invoke(ReasonModel reasonModel) {
                    EditGoodsExceptionFragment.this.onExceptionReasonItemCountChanged(reasonModel);
                    return Unit.INSTANCE;
                }
            });
            itemsLayout.addView((View) itemView);
        }
    }

    // 将指定原因类型条目的数量设为可编辑或不可编辑
    private final void setEnabledForItemReason(SealedExceptionReasonType type, boolean enable) {
        // Scans all children of llItemReasons and skips any that is not an
        // ExceptionReasonItemView. It applies enable only to rows whose type equals the given one.
        LinearLayout itemsLayout = (LinearLayout) findCachedViewById(R.id.llItemReasons);
        Intrinsics.checkExpressionValueIsNotNull(itemsLayout, "llItemReasons");
        int childCount = itemsLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = ((LinearLayout) findCachedViewById(R.id.llItemReasons)).getChildAt(index);
            if (!(childAt instanceof ExceptionReasonItemView)) {
                childAt = null;
            }
            ExceptionReasonItemView itemView = (ExceptionReasonItemView) childAt;
            if (itemView != null && Intrinsics.areEqual(itemView.getExceptionReasonItemViewType(), type)) {
                itemView.setIsCountEditable(enable);
            }
        }
    }


    /**
     * Refreshes the confirm state first, then maps the reason id to a type. A surplus count above
     * 0 locks every lack row, and a count of 0 or null unlocks them; lack counts act the same way
     * on surplus rows. For example, setting surplus to 2 disables lack editing, and setting it
     * back to 0 enables it again. Other types only refresh the confirm state.
     */
    private final void onExceptionReasonItemCountChanged(ReasonModel reasonModel) {
        this.checkCanConfirmReasons();
        SealedExceptionReasonType type = SealedExceptionReasonType.Companion.exceptionGoodReasonType(reasonModel.getReason_id());
        Object reasonType;
        Object enabledType;
        if (Intrinsics.areEqual(type, SealedExceptionReasonType.SurplusReasonType.INSTANCE)) {
            Integer count = reasonModel.getCount();
            if ((count != null ? count.intValue() : 0) > 0) {
                reasonType = SealedExceptionReasonType.LackReasonType.INSTANCE;
                this.setEnabledForItemReason((SealedExceptionReasonType) reasonType, false);
            } else {
                enabledType = SealedExceptionReasonType.LackReasonType.INSTANCE;
                setEnabledForItemReason((SealedExceptionReasonType) enabledType, true);
            }
        } else {
            Object enabledType2;
            if (Intrinsics.areEqual(type, SealedExceptionReasonType.LackReasonType.INSTANCE)) {
                Integer count = reasonModel.getCount();
                if ((count != null ? count.intValue() : 0) > 0) {
                    enabledType2 = SealedExceptionReasonType.SurplusReasonType.INSTANCE;
                    this.setEnabledForItemReason((SealedExceptionReasonType) enabledType2, false);
                } else {
                    enabledType = SealedExceptionReasonType.SurplusReasonType.INSTANCE;
                    this.setEnabledForItemReason((SealedExceptionReasonType) enabledType, true);
                }
            }
        }

    }

    /**
     * Collects the reasons whose count is above 0, treating null as 0, and sets the title's right
     * view from that. At least one positive count gives an enabled, blue button, and none gives a
     * disabled, grey one. Returns whether any count is positive. The outer loop runs once, since
     * its body always returns.
     */
    private final boolean checkCanConfirmReasons() {
        GoodModel goodModel = this.editedGoodModel;
        if (goodModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editedGoodModel");
        }
        Iterable reasons = (Iterable) goodModel.getReason();
        Collection destination = (Collection) (new ArrayList());
        Iterator reasonIterator = reasons.iterator();

        while (true) {
            while (reasonIterator.hasNext()) {
                Object element = reasonIterator.next();
                ReasonModel it = (ReasonModel) element;
                Integer count = it.getCount();
                if ((count != null ? count.intValue() : 0) <= 0) {
                    continue;
                }

                destination.add(element);
            }

            List result = (List) destination;
            TitleView titleView = (TitleView) this.findCachedViewById(R.id.titleView);
            DotTextView rightView;
            // A missing title view or right view is skipped, and the color and the result are
            // still computed.
            if (titleView != null) {
                rightView = titleView.getmRightView();
                if (rightView != null) {
                    rightView.setEnabled(!result.isEmpty());
                }
            }

            int colorRes;
            if (result.isEmpty()) {
                TitleView titleView2 = (TitleView) this.findCachedViewById(R.id.titleView);
                if (titleView2 != null) {
                    colorRes = R.color.color_bbbbbb;
                    titleView2.setRightTextColor(DateUtils.getColorFromRID(colorRes));
                }
            } else {
                TitleView titleView3 = (TitleView) this.findCachedViewById(R.id.titleView);
                if (titleView3 != null) {
                    colorRes = R.color.color_1d76df;
                    titleView3.setRightTextColor(DateUtils.getColorFromRID(colorRes));
                }
            }

            return !result.isEmpty();
        }

    }


    /**
     * Back pops without calling the callback, so edits leave this fragment only through confirm.
     * The right text starts blue; checkCanConfirmReasons turns it grey when no count is positive.
     */
    @Override
    protected void onTitleViewCreated(TitleView titleView) {
        Intrinsics.checkParameterIsNotNull(titleView, "titleView");
        super.onTitleViewCreated(titleView);

        titleView.setLeftClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditGoodsExceptionFragment.this.pop();
            }
        }));
        titleView.setMidTextString("上报异常情况");
        titleView.setRightClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditGoodsExceptionFragment.this.finishEdit();
            }
        }));
        titleView.setRightText("确认");
        titleView.setRightTextColor(DateUtils.getColorFromRID(R.color.color_1d76df));
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching to container; the returned view is attached by the caller.
        View view = inflater.inflate(R.layout.fragment_edit_exception_goods, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…_goods, container, false)");
        return view;
    }

    /**
     * Map from view id to found view, created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps the cache from returning views of the old
        // hierarchy once the fragment builds a new one.
        this.clearFindViewByIdCache();
    }

}
