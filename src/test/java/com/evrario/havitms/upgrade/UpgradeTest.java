/*
 * Signs in against BackEnd, publishes a forced version on the server, and follows the upgrade
 * path. updateUserInfo starts UpgradeActivity, whose dialog shows the version and hides the cancel
 * button. The activity then downloads the package and starts the installer with a readable content
 * Uri.
 */
package com.evrario.havitms.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.evrario.havitms.SfApplication;
import com.evrario.havitms.manager.UserInfoManager;
import com.solrodor.commonui.CommonUiResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackEnd;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class UpgradeTest {
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        backEnd.signIn("13800000301", "孙师傅");
    }

    @After
    public void tearDown() {
        backEnd.close();
    }

    @Test
    public void aForcedVersionIsDownloadedToItsFileAndHandedToTheInstaller() throws Exception {
        backEnd.server.setVersion("2.0.0", "修复问题", 64, true);
        // Drops any activities already queued, so the next one read comes from updateUserInfo.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserInfoManager.Companion.getInstance().updateUserInfo();
        Intent upgrade = MainLooper.awaitStarted(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
        assertNotNull(upgrade);
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());

        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.0.0", ((TextView) dialog.findViewById(CommonUiResources.Id.tv_title)).getText().toString());
        // The last setVersion argument, true, makes the version forced, so the dialog offers no
        // cancel button.
        assertEquals(View.GONE, dialog.findViewById(CommonUiResources.Id.cancel_update).getVisibility());

        // The download has to finish before this Intent appears, so it is awaited rather than read
        // at once.
        Intent install = MainLooper.awaitStarted(shadowOf(activity)::getNextStartedActivity);
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // a content uri that the installer may read: a file uri throws from Android 7 on
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the content Uri through the resolver gives the file's size: the 64 passed to
        // setVersion comes back as 64 × 1024 = 65536 bytes.
        try (Cursor apk = activity.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(apk.moveToFirst());
            assertEquals(64 * 1024, apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The forced dialog stays up after the installer is started.
        assertTrue(dialog.isShowing());
    }
}
