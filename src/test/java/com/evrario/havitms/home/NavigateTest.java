/*
 * Drives NavigatePopWindow on a plain AppCompatActivity and checks what happens when the map entry
 * is chosen. With a launchable map app a route Intent is started; without one a toast asks for the
 * install; an old version gets an update toast but the route still starts. installMapApp fakes the
 * package in Robolectric's package manager, chooseMap opens the popup and clicks its first row,
 * and toast reads the message of the latest toast.
 */
package com.evrario.havitms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrario.havitms.R;
import com.evrario.havitms.SfApplication;
import com.evrario.havitms.home.navigate.NavigatePopWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class NavigateTest {
    private static final String MAP_APP = "com.autonavi.minimap";
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Reads the message from the toast's custom view, and throws NullPointerException if no toast
     * has been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.solrodor.commonui.R.id.tv_toast_msg)).getText().toString();
    }

    /**
     * Registers both the package with its version name and a launcher activity for it, because the
     * installed check shown in DeviceHelpersTest counts a package only once it has a launcher
     * entry.
     */
    private void installMapApp(String version) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = MAP_APP;
        info.versionName = version;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(MAP_APP, MAP_APP + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** opens the popup for the station and taps its one map entry */
    private PopupWindow chooseMap(NavigatePopWindow navigate) {
        // Latitude is the first argument: the started route carries dlat=30.25 and dlon=120.16.
        navigate.showNaviPopupWindow("30.25", "120.16");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.popup_bottom_select_recycler_view);
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out by hand, and the main looper is idled before child 0 is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getChildAt(0);
        assertEquals("用高德地图导航", ((TextView) item.findViewById(R.id.item_map_name_text)).getText().toString());
        item.performClick();
        return popup;
    }

    @Test
    public void theMapAppOpensTheRouteToTheStation() {
        installMapApp("11.2.0");
        chooseMap(new NavigatePopWindow(activity));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("androidamap://route/plan/?sourceApplication=com.evrario.havitms&dname=目的地&dlat=30.25&dlon=120.16&dev=0&t=7",
                route.getData().toString());
    }

    @Test
    public void withoutTheMapAppOrAFixTheDriverIsTold() {
        // Empty coordinates give the no-location toast straight from showNaviPopupWindow.
        new NavigatePopWindow(activity).showNaviPopupWindow("", "");
        assertEquals("无定位信息", toast());

        // Nothing was installed in this test, so the map row is still listed, but choosing it only
        // shows a toast and starts no activity.
        chooseMap(new NavigatePopWindow(activity));
        assertEquals("请安装高德地图", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anOldMapAppIsAskedToUpdateButStillOpens() {
        installMapApp("8.1.9");
        chooseMap(new NavigatePopWindow(activity));
        assertEquals("请更新高德地图以使用货车导航功能", toast());
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }
}
