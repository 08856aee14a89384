/*
 * Covers lib helpers under Robolectric: AppUtils package checks, DisplayUtils screen size, and
 * DateUtils parsing and formatting. It also covers string and meta-data lookup through the
 * application, the log helpers' character swap and page-name annotation, and a BaseCoreFragment
 * added to and removed from an activity.
 */
package com.evrario.lib.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;

import com.evrario.lib.application.SFApplication;
import com.evrario.lib.base.BaseCoreFragment;
import com.evrario.lib.common.resource.ResourcesKt;
import com.evrario.lib.common.wrapper.ContextExtKt;
import com.evrario.uatu2.ResourceIds;
import com.evrario.uatu2.helper.LogUtilKt;
import com.evrario.uatu2.helper.PageName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SFApplication.class)
public class DeviceHelpersTest {
    private static final String MAP_APP = "com.autonavi.minimap";

    @Test
    public void installedAppIsOneWithALauncherEntry() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = MAP_APP;
        info.versionName = "11.2.0";
        // A package with no launcher activity counts as not installed; isAppInstalled turns true
        // only after a MAIN/LAUNCHER filter is added.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertFalse(AppUtils.isAppInstalled(app, MAP_APP));

        ComponentName main = new ComponentName(MAP_APP, MAP_APP + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        assertTrue(AppUtils.isAppInstalled(app, MAP_APP));
        assertEquals("11.2.0", AppUtils.getAppVersionName(app, MAP_APP));
        assertFalse(AppUtils.isAppInstalled(app, ""));
        assertNull(AppUtils.getAppVersionName(app, "com.example.absent"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenSizeIsInPixels() {
        Application app = RuntimeEnvironment.getApplication();
        // At xhdpi one dp is two pixels, so 360×640 dp gives 720×1280 pixels.
        assertEquals(720, DisplayUtils.getScreenWidth(app));
        assertEquals(1280, DisplayUtils.getScreenHeight(app));
    }

    @Test
    public void datesParseAndFormatInTheSameForm() {
        // The round trip uses the form year-month-day hours:minutes:seconds, and parseSeconds
        // equals parseTime divided by 1000.
        long time = DateUtils.parseTime("2026-12-16 08:30:05");
        assertEquals("2026-12-16 08:30:05", DateUtils.formatTime(time));
        assertEquals(time / 1000, DateUtils.parseSeconds("2026-12-16 08:30:05"));
        // A string in another form gives -1 from parseTime but 0 from parseSeconds, the same as -1
        // / 1000 under integer division.
        assertEquals(-1, DateUtils.parseTime("16.12.2026"));
        assertEquals(0, DateUtils.parseSeconds("16.12.2026"));
    }

    @Test
    public void resourceStringsAndMetaDataAreReadThroughTheApplication() {
        assertEquals("网络请求失败，请稍后重试", ResourcesKt.getString(ResourceIds.StringIds.network_request_error));
        assertEquals("数据解析失败", ResourcesKt.getString(ResourceIds.StringIds.failed_to_analyze_data));
        // metaDataString reads a key from the manifest's application meta-data, reached through
        // the sf extension of the application.
        assertEquals("havitms-driver", ContextExtKt.metaDataString(ContextExtKt.getSf(RuntimeEnvironment.getApplication()), "BUGLY_APPID"));
    }

    /**
     * Carries the annotation that getPageName reads back.
     */
    @PageName(name = "交接")
    static class HandoverPage {
    }

    @Test
    public void logHelpersEscapeSeparatorsAndReadPageNames() {
        // Each of *, |, % and : is swapped for a full-width or lookalike character, so a*b|c%d:e
        // becomes a＊b丨c％d：e while the letters stay.
        assertEquals("a＊b丨c％d：e", LogUtilKt.toSBC("a*b|c%d:e"));
        assertEquals("交接", PageName.COMPANION.getPageName(HandoverPage.class.getAnnotations()));
        // A class without @PageName gives an empty name.
        assertEquals("", PageName.COMPANION.getPageName(DeviceHelpersTest.class.getAnnotations()));
    }

    public static class PlainFragment extends BaseCoreFragment {
    }

    @Test
    public void coreFragmentLivesAndDiesInItsActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlainFragment fragment = new PlainFragment();
        // The fragment has no view container, and commitNow runs each transaction at once, so
        // isAdded can be checked right after.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "plain").commitNow();
        assertTrue(fragment.isAdded());
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(fragment.isAdded());
    }
}
