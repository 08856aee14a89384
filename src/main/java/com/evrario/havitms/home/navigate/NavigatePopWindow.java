package com.evrario.havitms.home.navigate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import com.solrodor.commonui.toast.ToastHelper;

public final class NavigatePopWindow {
    private BottomSelectPopupWindow<BottomMapSelectorAdapterBuilder.MenuBean> popupWindow;
    private final Activity activity;

    public final void showNaviPopupWindow(String lat, String lng) {
        Intrinsics.checkParameterIsNotNull(lat, "lat");
        Intrinsics.checkParameterIsNotNull(lng, "lng");
        if (!Intrinsics.areEqual(lat, "") && !Intrinsics.areEqual(lng, "")) {
            if (this.popupWindow == null) {
                this.popupWindow = new BottomSelectPopupWindow<>((Context)this.activity);
            }

            BottomSelectPopupWindow<BottomMapSelectorAdapterBuilder.MenuBean> window = this.popupWindow;
            if (window == null) {
                Intrinsics.throwNpe();
            }

            Activity hostActivity = this.activity;
            BottomMapSelectorAdapterBuilder builder = new BottomMapSelectorAdapterBuilder(hostActivity, lat, lng, (BottomMapSelectorAdapterBuilder.OnItemClickListener)(new BottomMapSelectorAdapterBuilder.OnItemClickListener() {
                public void onClick2(View v) {
                    Intrinsics.checkParameterIsNotNull(v, "v");
                    BottomSelectPopupWindow currentPopup = NavigatePopWindow.this.popupWindow;
                    if (currentPopup != null) {
                        currentPopup.dismiss();
                    }

                }
            }));
            window.setAdapter(builder.getMAdapter());
            if (this.popupWindow == null) {
                Intrinsics.throwNpe();
            }

            Window activityWindow = this.activity.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(activityWindow, "activity.window");
            View decorView = activityWindow.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "activity.window.decorView");
            window.showAtLocation(decorView, 0, 0, 0);
        } else {
            ToastHelper.getInstance().showToast("无定位信息");
        }

    }

    public NavigatePopWindow(Activity activity) {
        super();
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public static final BottomSelectPopupWindow access$getPopupWindow$p(NavigatePopWindow $this) {
        return $this.popupWindow;
    }
}
