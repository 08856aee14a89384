/*
 * Detects the soft keyboard opening and closing by watching how tall the visible part of the
 * activity window is. The constructor registers a global-layout observer on the window's decor
 * view. On each layout pass the observer measures the visible display frame and compares its
 * height with the remembered height in rootViewVisibleHeight. A drop of more than 200 pixels
 * reports keyBoardShow and a rise of more than 200 reports keyBoardHide, each with the difference.
 * A listener can be attached only through Companion.setListener, which creates a new instance on
 * every call.
 */
package com.evrario.havitms.handover;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SoftKeyBoardListener {
    public static final Companion Companion = new Companion(null);
    /**
     * The decor view of the activity window; its visible frame is measured on each layout pass.
     */
    private final View rootView;
    /**
     * The baseline visible height; 0 means nothing has been measured yet, so the first layout pass
     * only records it.
     */
    private int rootViewVisibleHeight;
    /**
     * Stays null until setListener assigns it; while it is null the callbacks are skipped, but the
     * baseline is still updated.
     */
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Window window = activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "activity.window.decorView");
        this.rootView = decorView;
        // Registered before any listener is set, so layout passes that happen earlier still set
        // the baseline.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect r = new Rect();
                SoftKeyBoardListener.rootViewOf(SoftKeyBoardListener.this).getWindowVisibleDisplayFrame(r);
                int currentVisibleHeight = r.height();
                // Prints the measured height to standard output on every layout pass.
                System.out.println((Object) ("" + currentVisibleHeight));
                if (SoftKeyBoardListener.this.getRootViewVisibleHeight() == 0) {
                    SoftKeyBoardListener.this.setRootViewVisibleHeight(currentVisibleHeight);
                } else if (SoftKeyBoardListener.this.getRootViewVisibleHeight() == currentVisibleHeight) {
                    // visible height unchanged
                } else {
                    // changes of 200px or less are ignored and not remembered
                    if (SoftKeyBoardListener.this.getRootViewVisibleHeight() - currentVisibleHeight > 200) {
                        // Example: a baseline of 1920 and a current height of 1100 give a drop of
                        // 820, so keyBoardShow(820) is called and 1100 becomes the baseline.
                        if (SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this) != null) {
                            OnSoftKeyBoardChangeListener showListener = SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this);
                            if (showListener == null) {
                                Intrinsics.throwNpe();
                            }
                            showListener.keyBoardShow(SoftKeyBoardListener.this.getRootViewVisibleHeight() - currentVisibleHeight);
                        }
                        SoftKeyBoardListener.this.setRootViewVisibleHeight(currentVisibleHeight);
                    } else if (currentVisibleHeight - SoftKeyBoardListener.this.getRootViewVisibleHeight() > 200) {
                        if (SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this) != null) {
                            OnSoftKeyBoardChangeListener hideListener = SoftKeyBoardListener.listenerOf(SoftKeyBoardListener.this);
                            if (hideListener == null) {
                                Intrinsics.throwNpe();
                            }
                            hideListener.keyBoardHide(currentVisibleHeight - SoftKeyBoardListener.this.getRootViewVisibleHeight());
                        }
                        SoftKeyBoardListener.this.setRootViewVisibleHeight(currentVisibleHeight);
                    }
                }
            }
        });
    }

    /**
     * Private, so a listener is set only by Companion.setListener, right after construction.
     */
    private final void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeybroadChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeybroadChangeListener;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Each call adds another layout observer to the decor view, and the new instance is
         * referenced only by that observer.
         */
        public final void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(onSoftKeyBoardChangeListener, "onSoftKeyBoardChangeListener");
            new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
        }
    }

    public final int getRootViewVisibleHeight() {
        return this.rootViewVisibleHeight;
    }

    /**
     * Accessor the anonymous observer uses to read the private root view.
     */
    public static final /* synthetic */ View rootViewOf(SoftKeyBoardListener instance) {
        return instance.rootView;
    }

    public final void setRootViewVisibleHeight(int i) {
        this.rootViewVisibleHeight = i;
    }

    /**
     * Accessor the anonymous observer uses to read the listener, which may be null.
     */
    public static final /* synthetic */ OnSoftKeyBoardChangeListener listenerOf(SoftKeyBoardListener instance) {
        return instance.onSoftKeyBoardChangeListener;
    }
}
