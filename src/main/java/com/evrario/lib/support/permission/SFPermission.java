/*
 * Helpers for runtime permissions. request hands the permission list and result callback to a
 * PermissionFragment added to the activity with no container. toSelfSetting opens this app's
 * details page in system settings.
 */
package com.evrario.lib.support.permission;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SFPermission {
    public static final SFPermission INSTANCE = new SFPermission();
    
    private SFPermission() {
        super();
    }
    
    /**
     * 申请运行时权限
     *
     * @param appCompatActivity      发起申请的页面
     * @param permissions            申请的权限
     * @param delegateRst 申请的结果
     */
    public final void request(AppCompatActivity appCompatActivity, List<String> permissions,
            Function1<? super PermissionRst, Unit> delegateRst) {
        // 已有申请在进行中时不再重复发起
        if (appCompatActivity.getSupportFragmentManager().findFragmentByTag(PermissionFragment.class.getName()) != null) {
            // In that case this call's delegateRst is dropped and never invoked.
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.getPermissions().addAll(permissions);
        fragment.setDelegatePermissionRst(delegateRst);
        // The tag is the class name, which is the same tag the check above looks up, so a later
        // request finds this fragment while it stays added.
        appCompatActivity.getSupportFragmentManager().beginTransaction()
                .add(fragment, fragment.getClass().getName()).commit();
    }
    
    /**
     * 跳到本应用在设置里面的设置界面
     *
     * @param fragmentActivity 用于启动设置界面的页面
     */
    public final void toSelfSetting(FragmentActivity fragmentActivity) {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI holding this app's package name picks which app's details page opens, and
        // the fragment part is left null.
        intent.setData(Uri.fromParts("package", fragmentActivity.getPackageName(), null));
        fragmentActivity.startActivity(intent);
    }
}
