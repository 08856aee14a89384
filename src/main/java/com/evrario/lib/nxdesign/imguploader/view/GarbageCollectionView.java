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

import b.Metadata;
import b.Unit;
import b.f.a.Function1;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

import com.evrario.resources.AppResources;
import com.evrario.lib.nxdesign.imguploader.Logger;
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt;

import java.util.HashMap;

@Metadata(a = {1, 1, 13}, b = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u000f\u0018\u00002\u00020\u0001:\u0001\"B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\"\u0010\u0019\u001a\u00020\u000b2\u0006\u0010\u001a\u001a\u00020\u00072\u0012\u0010\u001b\u001a\u000e\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u000b0\nJ\u0010\u0010\u001c\u001a\u00020\u000b2\u0006\u0010\u0013\u001a\u00020\u0014H\u0002J\"\u0010\u001d\u001a\u00020\u000b2\u0006\u0010\u001a\u001a\u00020\u00072\u0012\u0010\u001b\u001a\u000e\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u000b0\nJ,\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020\u00072\u0006\u0010 \u001a\u00020\u00072\u0014\u0010!\u001a\u0010\u0012\u0004\u0012\u00020\u0014\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nR(\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR(\u0010\u0010\u001a\u0010\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\r\"\u0004\b\u0012\u0010\u000fR\u001a\u0010\u0013\u001a\u00020\u0014X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018\u00a8\u0006#", c = {"Lcom/evrario/lib/nxdesign/imguploader/view/GarbageCollectionView;",
        "Landroid/widget/RelativeLayout;", "context", "Landroid/content/Context;", "attrs",
        "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
        "afterdismissfunc", "Lkotlin/Function1;", "", "getAfterdismissfunc", "()Lkotlin/jvm/functions/Function1;",
        "setAfterdismissfunc", "(Lkotlin/jvm/functions/Function1;)V", "aftershowfunc", "getAftershowfunc",
        "setAftershowfunc", "mode",
        "Lcom/evrario/lib/nxdesign/imguploader/view/GarbageCollectionView$GarbageCollectionMode;", "getMode",
        "()Lcom/evrario/lib/nxdesign/imguploader/view/GarbageCollectionView$GarbageCollectionMode;", "setMode",
        "(Lcom/evrario/lib/nxdesign/imguploader/view/GarbageCollectionView$GarbageCollectionMode;)V", "dismiss",
        "screenHeight", "func", "setmode", "show", "updateGarbageCollection", "downX", "downY", "onModeChanged",
        "GarbageCollectionMode", "lib-imguploader_release"})
public final class GarbageCollectionView extends RelativeLayout {
    private HashMap _$_findViewCache;
    private Function1<? super GarbageCollectionView, Unit> afterDismissFunc;
    private Function1<? super GarbageCollectionView, Unit> afterShowFunc;
    private GarbageCollectionMode mode = GarbageCollectionMode.MODE_CLOSE;

    @Metadata(a = {1, 1, 13}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005", c = {"Lcom/evrario/lib/nxdesign/imguploader/view/GarbageCollectionView$GarbageCollectionMode;", "", "(Ljava/lang/String;I)V", "MODE_OPEN", "MODE_CLOSE", "lib-imguploader_release"})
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
        RelativeLayout.inflate(context, AppResources.LayoutRes.view_garbagecollection, this);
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
            Drawable drawable = context.getResources().getDrawable(AppResources.DrawableRes.icon_camera_delete);
            Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) _$_findCachedViewById(AppResources.IdRes.tvGarbageCollection)).setCompoundDrawables(drawable, null, null, null);
            textView = (TextView) _$_findCachedViewById(AppResources.IdRes.tvGarbageCollection);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvGarbageCollection");
            Context context2 = getContext();
            string = context2.getString(AppResources.StringRes2.drag_to_delete);
        } else {
            setBackgroundColor(Color.parseColor("#fff51616"));
            Context context3 = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context3, "context");
            Drawable drawable2 = context3.getResources().getDrawable(AppResources.DrawableRes.icon_camera_delete_open);
            Intrinsics.checkExpressionValueIsNotNull(drawable2, "drawable");
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            ((TextView) _$_findCachedViewById(AppResources.IdRes.tvGarbageCollection)).setCompoundDrawables(drawable2, null, null, null);
            textView = (TextView) _$_findCachedViewById(AppResources.IdRes.tvGarbageCollection);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvGarbageCollection");
            Context context4 = getContext();
            string = context4.getString(AppResources.StringRes2.release_to_delete);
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
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                GarbageCollectionView.this.setVisibility(View.VISIBLE);
            }
        });
        ofFloat.start();
        this.afterShowFunc = function1;
        setmode(GarbageCollectionMode.MODE_CLOSE);
    }

    public final void dismiss(int i, Function1<? super GarbageCollectionView, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(function1, "func");
        this.afterDismissFunc = function1;
        clearAnimation();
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
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        ofFloat.start();
        setmode(GarbageCollectionMode.MODE_CLOSE);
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
