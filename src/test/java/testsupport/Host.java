package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.evrario.havitms.push.NewMessageService;

import org.robolectric.Robolectric;

/** The host's part that Robolectric leaves to the caller: a bound service gets its binder. */
public final class Host {
    private Host() {
    }

    /** binding NewMessageService connects to a created service, as Android would */
    public static void bindMessageService(Application app) {
        NewMessageService service = Robolectric.buildService(NewMessageService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewMessageService.class),
                service.onBind(new Intent(app, NewMessageService.class)));
    }
}
