package com.evrario.lib.nxdesign.imguploader.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.imguploader.R;
import com.evrario.lib.nxdesign.imguploader.Logger;
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt;

import java.util.HashMap;

public final class GarbageCollectionView extends RelativeLayout {
    private HashMap _$_findViewCache;
    private Function1<? super GarbageCollectionView, Unit> afterDismissFunc;
    private Function1<? super GarbageCollectionView, Unit> afterShowFunc;
    private GarbageCollectionMode mode = GarbageCollectionMode.MODE_CLOSE;
    private Animator currentAnimator;

    public enum GarbageCollectionMode {
        MODE_OPEN,
        MODE_CLOSE
    }

    public GarbageCollectionView(Context context) {
        this(context, (AttributeSet) null);
    }

    // Bits of the mask mark the arguments that take their default values.
    public GarbageCollectionView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public GarbageCollectionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GarbageCollectionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        RelativeLayout.inflate(context, R.layout.view_garbagecollection, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, ImageFileUtilsKt.dp2px(context, 60.0f)));
        setBackgroundColor(Color.parseColor("#f51616"));
    }

    public final GarbageCollectionMode getMode() {
        return this.mode;
    }

    public final void setMode(GarbageCollectionMode garbageCollectionMode) {
        Intrinsics.checkParameterIsNotNull(garbageCollectionMode, "<set-?>");
        this.mode = garbageCollectionMode;
    }

    private final void setmode(GarbageCollectionMode garbageCollectionMode) {
        TextView textView;
        String string;
        if (garbageCollectionMode == GarbageCollectionMode.MODE_CLOSE) {
            setBackgroundColor(Color.parseColor("#bff51616"));
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_camera_delete);
            Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) _$_findCachedViewById(R.id.tvGarbageCollection)).setCompoundDrawables(drawable, null, null, null);
            textView = (TextView) _$_findCachedViewById(R.id.tvGarbageCollection);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvGarbageCollection");
            Context context2 = getContext();
            string = context2.getString(R.string.drag_to_delete);
        } else {
            setBackgroundColor(Color.parseColor("#fff51616"));
            Context context3 = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context3, "context");
            Drawable drawable2 = context3.getResources().getDrawable(R.drawable.icon_camera_delete_open);
            Intrinsics.checkExpressionValueIsNotNull(drawable2, "drawable");
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            ((TextView) _$_findCachedViewById(R.id.tvGarbageCollection)).setCompoundDrawables(drawable2, null, null, null);
            textView = (TextView) _$_findCachedViewById(R.id.tvGarbageCollection);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvGarbageCollection");
            Context context4 = getContext();
            string = context4.getString(R.string.release_to_delete);
        }
        textView.setText(string);
        this.mode = garbageCollectionMode;
    }

    public final void updateGarbageCollection(int i, int i2, Function1<? super GarbageCollectionMode, Unit> function1) {
        Logger.INSTANCE.log("garbage", "downY:" + i2 + ", top:" + getTop());
        if (this.mode == GarbageCollectionMode.MODE_CLOSE && ((float) i2) > getTranslationY()) {
            Logger.INSTANCE.log("garbage", "change to OPEN");
            setmode(GarbageCollectionMode.MODE_OPEN);
            if (function1 != null) {
                function1.invoke(GarbageCollectionMode.MODE_OPEN);
            }
        } else if (this.mode == GarbageCollectionMode.MODE_OPEN && ((float) i2) <= getTranslationY()) {
            Logger.INSTANCE.log("garbage", "change to CLOSE");
            setmode(GarbageCollectionMode.MODE_CLOSE);
            if (function1 != null) {
                function1.invoke(GarbageCollectionMode.MODE_CLOSE);
            }
        }
    }

    public final void show(int i, Function1<? super GarbageCollectionView, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(function1, "func");
        clearAnimation();
        cancelCurrentAnimator();
        float[] fArr = new float[2];
        fArr[0] = (float) i;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        fArr[1] = ((float) i) - ((float) ImageFileUtilsKt.dp2px(context, 60.0f));
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", fArr);
        Intrinsics.checkExpressionValueIsNotNull(ofFloat, "animator");
        ofFloat.setDuration(200);
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Function1<? super GarbageCollectionView, Unit> func = GarbageCollectionView.this.afterShowFunc;
                if (func != null) {
                    func.invoke(GarbageCollectionView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                GarbageCollectionView.this.setVisibility(View.VISIBLE);
            }
        });
        this.currentAnimator = ofFloat;
        ofFloat.start();
        this.afterShowFunc = function1;
        setmode(GarbageCollectionMode.MODE_CLOSE);
    }

    public final void dismiss(int i, Function1<? super GarbageCollectionView, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(function1, "func");
        this.afterDismissFunc = function1;
        clearAnimation();
        cancelCurrentAnimator();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", new float[]{(float) i});
        Intrinsics.checkExpressionValueIsNotNull(ofFloat, "animator");
        ofFloat.setDuration(200);
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                GarbageCollectionView.this.setVisibility(View.GONE);
                Function1<? super GarbageCollectionView, Unit> func = GarbageCollectionView.this.afterDismissFunc;
                if (func != null) {
                    func.invoke(GarbageCollectionView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        this.currentAnimator = ofFloat;
        ofFloat.start();
        setmode(GarbageCollectionMode.MODE_CLOSE);
    }

    private void cancelCurrentAnimator() {
        if (this.currentAnimator != null) {
            this.currentAnimator.removeAllListeners();
            this.currentAnimator.cancel();
            this.currentAnimator = null;
        }
    }

    public final Function1<GarbageCollectionView, Unit> getAfterdismissfunc() {
        return (Function1<GarbageCollectionView, Unit>) this.afterDismissFunc;
    }

    public final void setAfterdismissfunc(Function1<? super GarbageCollectionView, Unit> function1) {
        this.afterDismissFunc = function1;
    }

    public final Function1<GarbageCollectionView, Unit> getAftershowfunc() {
        return (Function1<GarbageCollectionView, Unit>) this.afterShowFunc;
    }

    public final void setAftershowfunc(Function1<? super GarbageCollectionView, Unit> function1) {
        this.afterShowFunc = function1;
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
