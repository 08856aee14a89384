/*
 * Tests the location manager singleton end to end. GPS fixes are fed through the Robolectric
 * location provider with the Gps helper, and the tests check what reaches the callback, the last
 * location, the bounded cache and the cache sync hook. Each test starts from a fresh singleton.
 * tearDown stops locating and restores the static settings, since the max cache size and the sync
 * hook would otherwise carry into the next test.
 */
package com.solrodor.mapsdk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.Gps;

@RunWith(RobolectricTestRunner.class)
public class AppLocationManagerTest {
    private Application app;
    /**
     * Collects fixes and errors together in arrival order, so a test can check that exactly one
     * result came and which kind it was.
     */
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
        // Replaces the singleton with one initialised on this test's application, because an
        // earlier test's instance holds another application and clock.
        Gps.newLocationManager();
    }

    @After
    public void tearDown() {
        AppLocationManager.getInstance().stopLocate();
        AppLocationManager.getInstance().clearCacheSync();
        AppLocationManager.setMaxCacheSize(20);
    }

    /** The SDK hands on the GPS fix in GCJ-02, a few hundred metres off the receiver's WGS-84. */
    private static void assertNear(double wgs84, double gcj02) {
        // The 0.01 degree tolerance, about 1.1 km of latitude, covers the coordinate shift while
        // still failing on swapped latitude and longitude.
        assertEquals(wgs84, gcj02, 0.01);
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
        Gps.at(22.54312345, 113.93456789, 3);
        AppLocationManager.getInstance().requestLocate(callback);
        assertTrue(Gps.runUntil(() -> !results.isEmpty()));

        assertEquals(1, results.size());
        SFLocation location = (SFLocation) results.get(0);
        assertNear(22.54312345, location.getLatitude());
        assertNear(113.93456789, location.getLongitude());
        // Checks that the value has at most six decimals. Rounding x * 1e6 and dividing back must
        // give x exactly, so 22.543123 passes and 22.5431234 would not.
        assertEquals(Math.round(location.getLatitude() * 1e6) / 1e6, location.getLatitude(), 0);
        assertEquals(Math.round(location.getLongitude() * 1e6) / 1e6, location.getLongitude(), 0);
        assertSame(location, AppLocationManager.getInstance().getLastLocation());
        assertTrue(AppLocationManager.getInstance().getCachedLocations().contains(location));
        // The new fix must be the last entry of the first list handed to syncCache.
        assertEquals(location, synced.get(0).get(synced.get(0).size() - 1));
    }

    @Test
    public void continuousLocateKeepsTheCacheUpToDate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With room for one entry, the cache must hold only the newest fix once the receiver has
        // moved.
        AppLocationManager.setMaxCacheSize(1);
        AppLocationManager manager = AppLocationManager.getInstance();
        Gps.at(30.1, 120.2, 3);
        manager.startLocate2();
        assertTrue(Gps.runUntil(() -> manager.getLastLocation() != null));
        assertNear(30.1, manager.getLastLocation().getLatitude());

        double first = manager.getLastLocation().getLatitude();
        Gps.at(30.1005, 120.2005, 3);
        // The receiver moves 0.0005 degrees north. Waiting for more than 0.0003 over the first
        // reported latitude tells the second fix apart from repeats of the first, given a
        // near-equal shift at both points.
        assertTrue(Gps.runUntil(() -> manager.getLastLocation().getLatitude() > first + 0.0003));
        assertEquals(1, manager.getCachedLocations().size());
        assertSame(manager.getLastLocation(), manager.getCachedLocations().get(0));
    }

    @Test
    public void lastLocationSurvivesARestart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Gps.at(31.5, 121.25, 3);
        AppLocationManager.getInstance().requestLocate(callback);
        assertTrue(Gps.runUntil(() -> !results.isEmpty()));
        SFLocation located = (SFLocation) results.get(0);
        // Resets and re-initialises the singleton, so the last location read below can only come
        // from what the manager stored, and it must match exactly.
        Gps.newLocationManager(); // the process restarts
        SFLocation restored = AppLocationManager.getInstance().getLastLocation();
        assertEquals(located.getLatitude(), restored.getLatitude(), 0);
        assertEquals(located.getLongitude(), restored.getLongitude(), 0);
    }
}
