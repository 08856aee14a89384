package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.solrodor.mapsdk.location.AppLocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The phone's GPS receiver, through the host's location provider, which the real location SDK
 * reads. A fix carries satellites, altitude and speed, as a receiver's does: without them the SDK
 * takes it for a mock location.
 */
public final class Gps {
    private static Location position;

    private Gps() {
    }

    /**
     * A new AppLocationManager on the test's application, as in a new process: the singleton
     * outlives the application of an earlier test, and its times are on that test's clock.
     */
    public static void newLocationManager() throws ReflectiveOperationException {
        Field instance = AppLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppLocationManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Where the receiver is now (WGS-84), moving at the given speed in metres a second. */
    public static void at(double latitude, double longitude, float speed) {
        position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(latitude);
        position.setLongitude(longitude);
        position.setAltitude(12);
        position.setSpeed(speed);
        position.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        position.setExtras(extras);
    }

    /**
     * Moves the main looper's clock on a second at a time, the receiver giving its fix each
     * second, and lets the SDK's own loopers catch up, until done holds or a minute passes; tells
     * whether done holds.
     */
    public static boolean runUntil(BooleanSupplier done) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (int second = 0; second < 60 && !done.getAsBoolean(); second++) {
            Location fix = new Location(position);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        shadowOf(looper).idle();
                    } catch (IllegalStateException quit) {
                        // the SDK quit this looper (a client destroyed) and its thread is ending
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
