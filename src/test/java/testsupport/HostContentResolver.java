package testsupport;

import android.content.ContentResolver;
import android.content.UriPermission;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;
import java.util.List;

/**
 * The host's part that Robolectric leaves out: the URI grants service, which the statistics SDK
 * asks for the permissions this app has persisted for others (none) when it makes its device id.
 * Registered for every test in robolectric.properties.
 */
@Implements(ContentResolver.class)
public class HostContentResolver extends ShadowContentResolver {
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}
