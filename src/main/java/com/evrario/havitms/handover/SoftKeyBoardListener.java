package com.evrario.havitms.handover;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import b.Metadata;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

@Metadata(a = {1, 1, 16}, b = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00112\u00020\u0001:\u0002\u0011\u0012B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0005\u001a\u00020\u0006H\u0002R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\t\u001a\u00020\nX\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0013", c = {"Lcom/evrario/havitms/handover/SoftKeyBoardListener;", "", "activity", "Landroid/app/Activity;", "(Landroid/app/Activity;)V", "onSoftKeyBoardChangeListener", "Lcom/evrario/havitms/handover/SoftKeyBoardListener$OnSoftKeyBoardChangeListener;", "rootView", "Landroid/view/View;", "rootViewVisibleHeight", "", "getRootViewVisibleHeight$app_sfRelease", "()I", "setRootViewVisibleHeight$app_sfRelease", "(I)V", "setOnSoftKeyBoardChangeListener", "", "Companion", "OnSoftKeyBoardChangeListener", "app_sfRelease"})
public final class SoftKeyBoardListener {
    public static final Companion Companion = new Companion(null);
    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    @Metadata(a = {1, 1, 16}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0007", c = {"Lcom/evrario/havitms/handover/SoftKeyBoardListener$OnSoftKeyBoardChangeListener;", "", "keyBoardHide", "", "height", "", "keyBoardShow", "app_sfRelease"})
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        Intrinsics.c(activity, "activity");
        Window window = activity.getWindow();
        Intrinsics.a(window, "activity.window");
        View decorView = window.getDecorView();
        Intrinsics.a(decorView, "activity.window.decorView");
        this.rootView = decorView;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect r = new Rect();
                SoftKeyBoardListener.rootViewOf(SoftKeyBoardListener.this).getWindowVisibleDisplayFrame(r);
                int currentVisibleHeight = r.height();
                System.out.println((Object) ("" + currentVisibleHeight));
                if (SoftKeyBoardListener.this.getRootViewVisibleHeight() == 0) {
                    SoftKeyBoardListener.this.setRootViewVisibleHeight(currentVisibleHeight);
                } else if (SoftKeyBoardListener.this.getRootViewVisibleHeight() == currentVisibleHeight) {
                    // visible height unchanged
                } else {
                    // changes of 200px or less are ignored and not remembered
                    if (SoftKeyBoardListener.this.getRootViewVisibleHeight() - currentVisibleHeight > 200) {
                        if (SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this) != null) {
                            OnSoftKeyBoardChangeListener showListener = SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this);
                            if (showListener == null) {
                                Intrinsics.a();
                            }
                            showListener.keyBoardShow(SoftKeyBoardListener.this.getRootViewVisibleHeight() - currentVisibleHeight);
                        }
                        SoftKeyBoardListener.this.setRootViewVisibleHeight(currentVisibleHeight);
                    } else if (currentVisibleHeight - SoftKeyBoardListener.this.getRootViewVisibleHeight() > 200) {
                        if (SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this) != null) {
                            OnSoftKeyBoardChangeListener hideListener = SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this);
                            if (hideListener == null) {
                                Intrinsics.a();
                            }
                            hideListener.keyBoardHide(currentVisibleHeight - SoftKeyBoardListener.this.getRootViewVisibleHeight());
                        }
                        SoftKeyBoardListener.this.setRootViewVisibleHeight(currentVisibleHeight);
                    }
                }
            }
        });
    }

    private final void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeybroadChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeybroadChangeListener;
    }

    @Metadata(a = {1, 1, 16}, b = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t", c = {"Lcom/evrario/havitms/handover/SoftKeyBoardListener$Companion;", "", "()V", "setListener", "", "activity", "Landroid/app/Activity;", "onSoftKeyBoardChangeListener", "Lcom/evrario/havitms/handover/SoftKeyBoardListener$OnSoftKeyBoardChangeListener;", "app_sfRelease"})
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
            Intrinsics.c(activity, "activity");
            Intrinsics.c(onSoftKeyBoardChangeListener, "onSoftKeyBoardChangeListener");
            new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
        }
    }

    public final int getRootViewVisibleHeight() {
        return this.rootViewVisibleHeight;
    }

    public static final /* synthetic */ View rootViewOf(SoftKeyBoardListener instance) {
        return instance.rootView;
    }

    public final void setRootViewVisibleHeight(int i) {
        this.rootViewVisibleHeight = i;
    }

    public static final /* synthetic */ OnSoftKeyBoardChangeListener listenerOf(SoftKeyBoardListener instance) {
        return instance.onSoftKeyBoardChangeListener;
    }
}
