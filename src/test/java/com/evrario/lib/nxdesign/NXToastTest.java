/*
 * Checks the toast helper: after init with the application, a success toast shows its text in
 * tv_content with its icon visible, empty text shows nothing, and the requested milliseconds
 * choose the toast length.
 */
package com.evrario.lib.nxdesign;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.lib.nxdesign.toast.NXToast;
import com.evrario.lib.nxdesign.toast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXToastTest {
    @Test
    public void toastShowsItsTextWithTheIconOfItsKindAndSkipsEmptyText() {
        NXToast.INSTANCE.init(RuntimeEnvironment.getApplication(), 3000);
        NXToast.INSTANCE.success("交接成功", 3000);
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        assertEquals("交接成功", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_icon).getVisibility());
        // Here 3000 ms maps to LENGTH_LONG, and the 1000 ms below maps to LENGTH_SHORT.
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());

        NXToast.INSTANCE.failed("", 1000);
        // The count stays at 1, so the failed call with empty text showed no toast.
        assertEquals(1, ShadowToast.shownToastCount());
        NXToast.INSTANCE.warning("请拍照", 1000);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
