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

import kotlin.jvm.internal.Intrinsics;

import com.solrodor.commonui.widget.recyclerview.ComRecyclerViewAdapter;
import com.evrario.havitms.R;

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
