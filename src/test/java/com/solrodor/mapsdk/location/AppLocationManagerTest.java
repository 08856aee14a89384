package com.solrodor.mapsdk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLocationManagerTest {
    private Application app;
    private final List<Object> results = new ArrayList<>();
    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationChanged(SFLocation location) {
            results.add(location);
        }

        @Override
        public void onLocationError(LocateError error, String errorDesc) {
            results.add(error);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        restart();
    }

    /** A new manager, as after the process restarts. */
    private void restart() throws Exception {
        java.lang.reflect.Field instance = AppLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppLocationManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        AppLocationManager.getInstance().stopLocate();
        AppLocationManager.getInstance().clearCacheSync();
        AppLocationManager.setMaxCacheSize(20);
    }

    private static AMapLocation fix(double lat, double lng) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setCity("Shenzhen");
        return fix;
    }

    @Test
    public void oneShotFixIsRoundedCachedAndHandedToTheCacheSync() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<List<SFLocation>> synced = new ArrayList<>();
        AppLocationManager.getInstance().setCacheSync(new LocationCacheSync() {
            @Override
            public void syncCache(List<SFLocation> cachedLocations, SyncToken syncToken) {
                synced.add(new ArrayList<>(cachedLocations));
            }

            @Override
            public boolean shouldSync() {
                return true;
            }
        });
        AMapLocationClient.feed(fix(22.54312345, 113.93456789));
        AppLocationManager.getInstance().requestLocate(callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        SFLocation location = (SFLocation) results.get(0);
        assertEquals(22.543123, location.getLatitude(), 0);
        assertEquals(113.934568, location.getLongitude(), 0);
        assertEquals("Shenzhen", location.getCity());
        assertSame(location, AppLocationManager.getInstance().getLastLocation());
        assertTrue(AppLocationManager.getInstance().getCachedLocations().contains(location));
        assertEquals(location, synced.get(0).get(synced.get(0).size() - 1));
    }

    @Test
    public void continuousLocateKeepsTheCacheUpToDate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppLocationManager.setMaxCacheSize(1);
        AMapLocationClient.feed(fix(30.1, 120.2));
        AppLocationManager.getInstance().startLocate2();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30.1, AppLocationManager.getInstance().getLastLocation().getLatitude(), 0);

        AMapLocationClient.feed(fix(30.2, 120.3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30.2, AppLocationManager.getInstance().getLastLocation().getLatitude(), 0);
        assertEquals(1, AppLocationManager.getInstance().getCachedLocations().size());
        assertEquals(30.2, AppLocationManager.getInstance().getCachedLocations().get(0).getLatitude(), 0);
    }

    @Test
    public void missingPermissionIsReportedAsSuch() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.feed(fix(22.5, 113.9));
        AppLocationManager.getInstance().requestLocate(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocateError.LOCATE_NO_PERMISSION, results.get(0));
    }

    @Test
    public void lastLocationSurvivesARestart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.feed(fix(31.5, 121.25));
        AppLocationManager.getInstance().requestLocate(callback);
        shadowOf(Looper.getMainLooper()).idle();
        restart();
        SFLocation restored = AppLocationManager.getInstance().getLastLocation();
        assertEquals(31.5, restored.getLatitude(), 0);
        assertEquals(121.25, restored.getLongitude(), 0);
        assertEquals("Shenzhen", restored.getCity());
    }
}
