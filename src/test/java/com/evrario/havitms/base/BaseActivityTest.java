/*
 * Checks with Robolectric that the base screen asks for fine-location permission while setting up
 * when it lacks it, and stays silent once it has it. The first test finds the prompt dialog that
 * appears during setup, reads its message, and presses OK to trigger the permission request. The
 * second test grants the permission before the activity is built, because the check runs inside
 * setup.
 */
package com.evrario.havitms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.evrario.havitms.SfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class BaseActivityTest {

    @Test
    public void withoutLocationPermissionTheScreenAsksForIt() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The prompt is already on screen right after setup, before anything is clicked, so the
        // latest dialog is that prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextView message = prompt.findViewById(com.solrodor.commonui.CommonUiResources.Id.content);
        assertEquals("应用程序需要GPS定位的使用权限，不开启将无法正常工作！", message.getText().toString());

        // The permission request goes out only when the prompt's OK button is clicked. Its code
        // must equal the ErrorCodes constant so the result can be matched later.
        prompt.findViewById(com.solrodor.commonui.CommonUiResources.Id.ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ErrorCodes.REQUEST_FINE_LOCATION_PERMISSION, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }

    @Test
    public void withLocationPermissionNothingIsAsked() {
        // The permission is granted on the application before the activity is built. Setup is
        // where the check runs, so granting it afterwards would be too late.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
