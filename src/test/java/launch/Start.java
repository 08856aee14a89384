/*
 * Launches the app from its application class and splash screen against a local back end. It
 * prints the visible texts of the splash and of the one screen the splash opens next. The server's
 * URL is set in the havitms.server property for the run and cleared in finally. The message
 * service is bound before the first activity starts.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrario.havitms.SfApplication;
import com.evrario.havitms.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BackEndServer;
import testsupport.Host;
import testsupport.MainLooper;

/**
 * The start command (see README): starts the stand-in servers, launches the app under Robolectric
 * from SfApplication and SplashActivity, and prints what the first screens show. It does the
 * host's part only: binding the message service and opening the screen an activity asks for.
 * Not part of the test run; run it with -Dtest=launch.Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class Start {

    @Test
    public void start() throws Exception {
        // try-with-resources closes the server even when a step throws.
        try (BackEndServer server = new BackEndServer()) {
            System.setProperty("havitms.server", server.url());
            System.out.println("stand-in servers (back end and sign-in) on " + server.url());
            Host.bindMessageService(RuntimeEnvironment.getApplication());
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(screen);
            // Waits for the splash to start its next activity. If none comes, only the splash is
            // printed.
            Intent next = MainLooper.awaitStarted(() -> shadowOf(screen).getNextStartedActivity());
            if (next != null) {
                // An implicit intent names no component, so it is resolved through the package
                // manager to learn which class to build.
                if (next.getComponent() == null) {
                    next.setComponent(next.resolveActivity(screen.getPackageManager()));
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                print(Robolectric.buildActivity(type, next).setup().get());
            }
        } finally {
            System.clearProperty("havitms.server");
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Returning here also skips every child of a hidden group, so only texts on screen are
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; the others are appended in brackets in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
