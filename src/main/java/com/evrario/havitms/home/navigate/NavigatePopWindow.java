package com.evrario.havitms.home.navigate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.solrodor.commonui.toast.ToastHelper;

@Metadata(mv = {1, 1, 16},
        d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\rR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0016\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f"},
        d2 = {"Lcom/evrario/havitms/home/navigate/NavigatePopWindow;", "", "activity", "Landroid/app/Activity;", "(Landroid/app/Activity;)V", "getActivity", "()Landroid/app/Activity;", "popupWindow", "Lcom/evrario/havitms/home/navigate/BottomSelectPopupWindow;", "Lcom/evrario/havitms/home/navigate/BottomMapSelectorAdapterBuilder$MenuBean;", "showNaviPopupWindow", "", "lat", "", "lng", "app_sfRelease"}
)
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
