package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Intent;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Runs the main looper while background work finishes. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Idles the main looper until done holds or ten seconds pass; tells whether done holds. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /**
     * Like idleUntil, but the main looper's clock also moves on (100 ms a step), for work the app
     * posts with a delay.
     */
    public static boolean advanceUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }

    /** The first activity started (as started reports it) while background work finishes, or null. */
    public static Intent awaitStarted(Supplier<Intent> started) throws InterruptedException {
        Intent[] first = new Intent[1];
        idleUntil(() -> {
            if (first[0] == null) {
                first[0] = started.get();
            }
            return first[0] != null;
        });
        return first[0];
    }
}
