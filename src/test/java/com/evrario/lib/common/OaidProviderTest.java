/*
 * Checks that OaidProvider.init, in this Robolectric application, sets a random CUID starting with
 * commonId and calls its callback once before returning. It also checks that the id is kept, so
 * DeviceId, the context extension and a later init all return it.
 */
package com.evrario.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrario.lib.application.SFApplication;
import com.evrario.lib.common.device.id.DeviceId;
import com.evrario.lib.common.oaid.CuidHolder;
import com.evrario.lib.common.oaid.OaidProvider;
import com.evrario.lib.common.wrapper.ContextExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SFApplication.class)
public class OaidProviderTest {
    @Test
    public void refusedCertificateFallsBackToAKeptRandomId() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array serves as the counter because a lambda can only capture effectively
        // final locals; reading it right after init shows the callback ran synchronously.
        int[] finished = new int[1];
        CuidHolder.instance.setCuid(""); // another test's application may have set one
        OaidProvider.instance.init(() -> {
            finished[0]++;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(1, finished[0]);
        String cuid = CuidHolder.instance.getCuid();
        assertTrue(cuid, cuid.startsWith("commonId"));
        assertEquals(cuid, DeviceId.getCUID(app));
        assertEquals(cuid, ContextExtKt.getCuid(ContextExtKt.getSf(app)));

        // the next start reads the kept id
        CuidHolder.instance.setCuid("");
        // Only the in-memory value was cleared, so getting the same id back shows that init read
        // it from where it was kept.
        OaidProvider.instance.init(() -> {
            finished[0]++;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(2, finished[0]);
        assertEquals(cuid, CuidHolder.instance.getCuid());
    }
}
