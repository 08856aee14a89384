package com.evrario.havitms.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import com.baidu.mobstat.StatService;
import com.solrodor.commonui.dialog.DialogUtils;

import java.util.HashMap;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@m(a = {1, 1, 16}, b = "\0\u0086\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0011\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0015\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0013\b\u0016\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010\u001a\u001a\u00020\u001bJ\u0006\u0010\u001c\u001a\u00020\u001bJ\u0006\u0010\u001d\u001a\u00020\u001bJ\u0010\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020!H\u0016J%\u0010\"\u001a\u0004\u0018\u0001H#\"\b\b\0\u0010#*\u00020$2\f\u0010%\u001a\b\u0012\u0004\u0012\u0002H#0&\u00a2\u0006\u0002\u0010'J\u0016\u0010(\u001a\u00020\u001b2\u0006\u0010)\u001a\u00020*2\u0006\u0010+\u001a\u00020*J\u0006\u0010,\u001a\u00020\u0010J\u0006\u0010-\u001a\u00020$J/\u0010.\u001a\u00020\u001b2\u0006\u0010/\u001a\u00020\u00102\u0006\u00100\u001a\u00020\u00102\u0012\u00101\u001a\n\u0012\u0006\b\u0001\u0012\u00020$02\"\u00020$\u00a2\u0006\u0002\u00103J\u0016\u00104\u001a\u00020\u001b2\u0006\u0010/\u001a\u00020\u00102\u0006\u00105\u001a\u00020$J&\u00104\u001a\u00020\u001b2\u0006\u0010/\u001a\u00020\u00102\u0006\u00105\u001a\u00020$2\u0006\u00106\u001a\u00020\u001f2\u0006\u00107\u001a\u00020\u001fJ\b\u00108\u001a\u00020\u001bH\u0016J\b\u00109\u001a\u00020\u001bH\u0016J\u0012\u0010:\u001a\u00020\u001b2\b\u0010;\u001a\u0004\u0018\u00010<H\u0014J\b\u0010=\u001a\u00020\u001bH\u0014J\b\u0010>\u001a\u00020\u001bH\u0014J-\u0010?\u001a\u00020\u001b2\u0006\u0010@\u001a\u00020\u00102\u000e\u0010A\u001a\n\u0012\u0006\b\u0001\u0012\u00020B022\u0006\u0010C\u001a\u00020DH\u0016\u00a2\u0006\u0002\u0010EJ\b\u0010F\u001a\u00020\u001bH\u0014J\u0006\u0010G\u001a\u00020\u001bJ\u001a\u0010H\u001a\u00020\u001b2\n\u0010I\u001a\u0006\u0012\u0002\b\u00030&2\u0006\u0010J\u001a\u00020\u001fJ\"\u0010H\u001a\u00020\u001b2\n\u0010I\u001a\u0006\u0012\u0002\b\u00030&2\u0006\u0010J\u001a\u00020\u001f2\u0006\u0010K\u001a\u00020LJ*\u0010H\u001a\u00020\u001b2\n\u0010I\u001a\u0006\u0012\u0002\b\u00030&2\u0006\u0010J\u001a\u00020\u001f2\u0006\u0010K\u001a\u00020L2\u0006\u0010M\u001a\u00020\u0010J\u0010\u0010N\u001a\u00020\u001b2\u0006\u0010O\u001a\u00020LH\u0016J\u0016\u0010P\u001a\u00020\u001b2\u0006\u00105\u001a\u00020$2\u0006\u00106\u001a\u00020\u001fJ\b\u0010Q\u001a\u00020\u001bH\u0002J\u0010\u0010R\u001a\u00020\u001b2\b\b\u0001\u0010S\u001a\u00020\u0010J\b\u0010T\u001a\u00020\u001bH\u0002J\u000e\u0010U\u001a\u00020\u001b2\u0006\u0010V\u001a\u00020$J\u0016\u0010U\u001a\u00020\u001b2\u0006\u0010V\u001a\u00020$2\u0006\u0010W\u001a\u00020$J\u0006\u0010X\u001a\u00020\u001bJ\b\u0010Y\u001a\u00020\u001bH\u0002J\u000e\u0010Z\u001a\u00020\u001b2\u0006\u00105\u001a\u00020$J\u0016\u0010Z\u001a\u00020\u001b2\u0006\u00105\u001a\u00020$2\u0006\u0010[\u001a\u00020\u0010J\u0016\u0010\\\u001a\u00020\u001b2\u0006\u00105\u001a\u00020$2\u0006\u0010@\u001a\u00020\u0010J\u000e\u0010]\u001a\u00020\u001b2\u0006\u00105\u001a\u00020$J\"\u0010^\u001a\u00020\u001b2\u0006\u00105\u001a\u00020$2\n\u0010I\u001a\u0006\u0012\u0002\b\u00030&2\u0006\u0010J\u001a\u00020\u001fR\u0014\u0010\u0004\u001a\u00020\u00058VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0006\u0010\u0007R(\u0010\n\u001a\u0004\u0018\u00010\t2\b\u0010\b\u001a\u0004\u0018\u00010\t8V@VX\u0096\u000e\u00a2\u0006\f\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0015\u001a\u00020\t8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0016\u0010\fR\u0014\u0010\u0017\u001a\u00020\u00128VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0018\u0010\u0019\u00a8\u0006_", c = {"Lcom/evrario/havitms/base/BaseActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "Lme/yokeyword/fragmentation/ISupportActivity;", "()V", "extraTransaction", "Lme/yokeyword/fragmentation/ExtraTransaction;", "getExtraTransaction", "()Lme/yokeyword/fragmentation/ExtraTransaction;", "value", "Lme/yokeyword/fragmentation/anim/FragmentAnimator;", "fragmentAnimator", "getFragmentAnimator", "()Lme/yokeyword/fragmentation/anim/FragmentAnimator;", "setFragmentAnimator", "(Lme/yokeyword/fragmentation/anim/FragmentAnimator;)V", "loadingCount", "", "mDelegate", "Lme/yokeyword/fragmentation/SupportActivityDelegate;", "mLoadingDialog", "Landroid/app/Dialog;", "onCreateFragmentAnimator", "getOnCreateFragmentAnimator", "supportDelegate", "getSupportDelegate", "()Lme/yokeyword/fragmentation/SupportActivityDelegate;", "addLoadingCount", "", "decreaseLoadingCount", "dismissLoadingDialog", "dispatchTouchEvent", "", "ev", "Landroid/view/MotionEvent;", "findFragment", "T", "Lme/yokeyword/fragmentation/ISupportFragment;", "fragmentClass", "Ljava/lang/Class;", "(Ljava/lang/Class;)Lme/yokeyword/fragmentation/ISupportFragment;", "fitSystemStatusBar", "statusViewStub", "Landroid/view/View;", "bgColorRefView", "getLoadingCount", "getTopFragment", "loadMultipleRootFragment", "containerId", "showPosition", "toFragments", "", "(II[Lme/yokeyword/fragmentation/ISupportFragment;)V", "loadRootFragment", "toFragment", "addToBackStack", "allowAnimation", "onBackPressed", "onBackPressedSupport", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onPause", "onRequestPermissionsResult", "requestCode", "permissions", "", "grantResults", "", "(I[Ljava/lang/String;[I)V", "onResume", "pop", "popTo", "targetFragmentClass", "includeTargetFragment", "afterPopTransactionRunnable", "Ljava/lang/Runnable;", "popAnim", "post", "runnable", "replaceFragment", "requestPermission", "setDefaultFragmentBackground", "backgroundRes", "setImmersiveStatusBar", "showHideFragment", "showFragment", "hideFragment", "showLoadingDialog", "showPermissionDialog", "start", "launchMode", "startForResult", "startWithPop", "startWithPopTo", "app_sfRelease"})
public class BaseActivity extends AppCompatActivity implements ISupportActivity {
    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate((ISupportActivity) this);
    private int loadingCount;
    private Dialog mLoadingDialog;
    private HashMap viewCache;

    static final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
        final BaseActivity activity;

        PermissionDialogClickListener(BaseActivity baseActivity) {
            this.activity = baseActivity;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            this.activity.requestPermission();
            dialogInterface.dismiss();
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        this.mDelegate.a(containerId, toFragment, addToBackStack, allowAnimation);
    }

    @Override
    public FragmentAnimator b() {
        return this.mDelegate.b();
    }

    @Override
    public FragmentAnimator c() {
        FragmentAnimator animator = this.mDelegate.c();
        return animator;
    }

    public final void pop() {
        this.mDelegate.h();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return this.mDelegate.a(motionEvent) || super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void e() {
        this.mDelegate.f();
    }

    public final void showLoadingDialog() {
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = DialogUtils.createLoadingDialog((Context) this);
        }
        synchronized (Integer.valueOf(this.loadingCount)) {
            addLoadingCount();
            Dialog dialog = this.mLoadingDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public final void dismissLoadingDialog() {
        if (this.mLoadingDialog != null) {
            synchronized (Integer.valueOf(this.loadingCount)) {
                if (this.mLoadingDialog != null) {
                    decreaseLoadingCount();
                    if (getLoadingCount() <= 1) {
                        Dialog dialog = this.mLoadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }
    }

    @Override
    public SupportActivityDelegate g_() {
        return this.mDelegate;
    }

    public final int getLoadingCount() {
        return this.loadingCount;
    }

    public final void addLoadingCount() {
        this.loadingCount++;
    }

    public final void decreaseLoadingCount() {
        this.loadingCount--;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setImmersiveStatusBar();
        super.onCreate(bundle);
        this.mDelegate.a(bundle);
        this.loadingCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mDelegate.g();
    }

    @Override
    protected void onPause() {
        StatService.onPause((Activity) this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        this.mDelegate.e();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == ErrorCodes.REQUEST_FINE_LOCATION_PERMISSION && grantResults.length != 0) {
            int result = grantResults[0];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume((Activity) this);
        if (ContextCompat.checkSelfPermission((Context) this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            showPermissionDialog();
        }
    }

    private final void setImmersiveStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            // WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            getWindow().addFlags(67108864);
        }
    }

    private final void showPermissionDialog() {
        DialogUtils.createMessageDialog((Context) this, "应用程序需要GPS定位的使用权限，不开启将无法正常工作！", "确定", 0, new PermissionDialogClickListener(this)).show();
    }

    private final void requestPermission() {
        ActivityCompat.requestPermissions((Activity) this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, ErrorCodes.REQUEST_FINE_LOCATION_PERMISSION);
    }
}
