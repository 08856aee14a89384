package com.evrario.havitms.home.navigate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.solrodor.commonui.widget.recyclerview.ComRecyclerViewAdapter;
import com.evrario.havitms.R;

@Metadata(mv = {1, 1, 16},
        d1 = {"\0H\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u000e\n\u0002\u0010\b\n\u0002\b\u0007\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0011J\u0017\u0010\u0015\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0011H\0\u00a2\u0006\u0002\b\u0016J\b\u0010\u0017\u001a\u00020\u0013H\u0016J\u0017\u0010\u0018\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0011H\0\u00a2\u0006\u0002\b\u0019J\b\u0010\u001a\u001a\u00020\u0013H\u0002J\b\u0010\u001b\u001a\u00020\u0013H\u0002J\b\u0010\u001c\u001a\u00020\u0013H\u0002J\u0018\u0010\u001d\u001a\u0006\u0012\u0002\b\u00030\u00002\f\u0010\u001e\u001a\b\u0012\u0004\u0012\u00028\u00000\u000bJ(\u0010\u001f\u001a\u00020\u00132\u0006\u0010 \u001a\u00020\u00112\u0006\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020\"2\u0006\u0010$\u001a\u00020\"H\u0016J\u0012\u0010%\u001a\u0006\u0012\u0002\b\u00030\u00002\u0006\u0010&\u001a\u00020\"J\u0017\u0010'\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0011H\0\u00a2\u0006\u0002\b(R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006)"},
        d2 = {"Lcom/evrario/havitms/home/navigate/BottomSelectPopupWindow;",
                "T", "Landroid/widget/PopupWindow;", "mContext", "Landroid/content/Context;", "(Landroid/content/Context;)V",
                "bottomLayout", "Landroid/widget/LinearLayout;", "cancleText", "Landroid/widget/TextView;", "mAdapter",
                "Lcom/solrodor/commonui/widget/recyclerview/ComRecyclerViewAdapter;", "mRecyclerView",
                "Landroidx/recyclerview/widget/RecyclerView;", "manager", "Landroidx/recyclerview/widget/LinearLayoutManager;",
                "parentView", "Landroid/view/View;", "bottomLayoutOutAnim", "", "view", "childViewVisibleAnim",
                "childViewVisibleAnim$app_sfRelease", "dismiss", "dismissParentView", "dismissParentView$app_sfRelease",
                "dismissPopup", "init", "initView", "setAdapter", "adapter", "showAtLocation", "parent", "gravity", "", "x",
                "y", "updateRecyclerViewHeight", "height", "visibleParentView", "visibleParentView$app_sfRelease",
                "app_sfRelease"}
)
public final class BottomSelectPopupWindow<T> extends PopupWindow {
    private LinearLayoutManager manager;
    private RecyclerView mRecyclerView;
    private LinearLayout bottomLayout;
    private TextView cancleText;
    private View parentView;
    private ComRecyclerViewAdapter<T> mAdapter;
    private final Context mContext;

    private final void initView() {
        parentView = LinearLayout.inflate(mContext, R.layout.popup_bottom_select_layout, null);
        if (parentView == null) {
            Intrinsics.throwNpe();
        }

        // Tapping the dimmed background closes the popup with the exit animation
        parentView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                BottomSelectPopupWindow.this.dismissPopup();
            }
        }));
        manager = new LinearLayoutManager(mContext);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.popup_bottom_select_recycler_view);
        if (mRecyclerView == null) {
            Intrinsics.throwNpe();
        }
        mRecyclerView.setLayoutManager((RecyclerView.LayoutManager)manager);
        if (mAdapter!=null) {
            mRecyclerView.setAdapter((RecyclerView.Adapter)mAdapter);
        }

        bottomLayout = (LinearLayout) parentView.findViewById(R.id.popup_bottom_select_bottom_layout);
        cancleText = (TextView) parentView.findViewById(R.id.popup_select_cancle_text);
        if (cancleText == null) {
            Intrinsics.throwNpe();
        }
        cancleText.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                BottomSelectPopupWindow.this.dismissPopup();
            }
        }));
        setContentView(parentView);
    }

    private final void init() {
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable((Drawable) (new BitmapDrawable()));
        setHeight(-1);
        setWidth(-1);
    }

    private final void dismissPopup() {
        dismissParentView$app_sfRelease(parentView);
        bottomLayoutOutAnim((View)bottomLayout);
    }

    // Only starts the exit animations; the window itself closes when the fade-out ends
    @Override
    public void dismiss() {
        dismissPopup();
    }

    public final void childViewVisibleAnim$app_sfRelease(View view) {
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_translate_in);
            Intrinsics.checkExpressionValueIsNotNull(animation, "animation");
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            animation.setInterpolator((Interpolator) (new AccelerateDecelerateInterpolator()));
            view.startAnimation(animation);
        }

    }

    public final void bottomLayoutOutAnim(View view) {
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_translate_out);
            Intrinsics.checkExpressionValueIsNotNull(animation, "animation");
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            animation.setInterpolator((Interpolator) (new AccelerateInterpolator()));
            view.startAnimation(animation);
        }

    }

    public final void visibleParentView$app_sfRelease(View view) {
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.3F, 1.0F});
            Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
            animator.setDuration(300L);
            animator.setInterpolator((TimeInterpolator) (new AccelerateDecelerateInterpolator()));
            animator.start();
        }

    }

    // Fades the background out and closes the window once the animation has ended
    public final void dismissParentView$app_sfRelease(View view) {
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.3F});
            Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
            animator.setDuration(350L);
            animator.setInterpolator((TimeInterpolator) (new AccelerateInterpolator()));
            animator.addListener((Animator.AnimatorListener)(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }

                public void onAnimationEnd(Animator animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                    BottomSelectPopupWindow.super.dismiss();
                }

                public void onAnimationCancel(Animator animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }

                public void onAnimationRepeat(Animator animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }
            }));
            animator.start();
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        super.showAtLocation(parent, gravity, x, y);
        visibleParentView$app_sfRelease(parentView);
        childViewVisibleAnim$app_sfRelease((View)bottomLayout);
    }

    public final BottomSelectPopupWindow<?> setAdapter(ComRecyclerViewAdapter<T> adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        mAdapter = adapter;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter((RecyclerView.Adapter)mAdapter);
        }

        return this;
    }

    public BottomSelectPopupWindow(Context mContext) {
        super();
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.mContext = mContext;
        this.initView();
        this.init();
    }
}
