/*
 * Checks the permission helper. request treats permissions the app already holds as granted, asks
 * the system only for the rest, and reports both lists to the callback in one result.
 * Robolectric's shadows grant permissions up front and record the request, and the test answers
 * that request by calling onRequestPermissionsResult itself.
 */
package com.evrario.lib.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evrario.lib.support.permission.PermissionFragment;
import com.evrario.lib.support.permission.PermissionRst;
import com.evrario.lib.support.permission.SFPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SFPermissionTest {
    @Test
    public void aRefusedPermissionReachesTheCallbackBesideTheGrantedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Location is held before asking, so it must come back as granted without being part of
        // the system request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<PermissionRst> results = new ArrayList<>();
        SFPermission.INSTANCE.request(activity, Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA), rst -> {
            results.add(rst);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only CAMERA was not held, so it alone is in the request.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // The shadow records the request but never answers it, so the test delivers a denial
        // through the activity itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The callback runs once with both lists, and afterwards no helper fragment remains under
        // its class-name tag.
        assertEquals(1, results.size());
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), results.get(0).getGrantedPermissions());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), results.get(0).getDeniedPermissions());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionFragment.class.getName()));
    }

    @Test
    public void permissionsAlreadyHeldAreGrantedWithoutAsking() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<PermissionRst> results = new ArrayList<>();
        SFPermission.INSTANCE.request(activity, Arrays.asList(Manifest.permission.CAMERA), rst -> {
            results.add(rst);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // A permission already held needs no system request, yet the callback still gets a result
        // listing it as granted with nothing denied.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), results.get(0).getGrantedPermissions());
        assertTrue(results.get(0).getDeniedPermissions().isEmpty());
    }
}
