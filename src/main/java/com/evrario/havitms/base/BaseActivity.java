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
        this.mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return this.mDelegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator animator = this.mDelegate.onCreateFragmentAnimator();
        return animator;
    }

    public final void pop() {
        this.mDelegate.pop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return this.mDelegate.dispatchTouchEvent(motionEvent) || super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressedSupport() {
        this.mDelegate.onBackPressedSupport();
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
                    if (getLoadingCount() <= 0) {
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
    public SupportActivityDelegate getSupportDelegate() {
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
        this.mDelegate.onCreate(bundle);
        this.loadingCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mDelegate.onDestroy();
    }

    @Override
    protected void onPause() {
        StatService.onPause((Activity) this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        this.mDelegate.onBackPressed();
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

    protected final void setImmersiveStatusBar() {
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
