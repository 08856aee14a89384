/*
 * Checks the quick-delete field: its right-hand clear icon appears once it has text and focus, and
 * a tap released over that icon empties the text and removes the icon again.
 */
package com.evrario.lib_ui_view_quickdel_edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickDelEditViewTest {
    @Test
    public void theClearIconShowsWithTextAndATapOnItClearsTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickDelEditView edit = new QuickDelEditView(activity);
        activity.setContentView(edit, new ViewGroup.LayoutParams(600, 120));
        // Laying the view out gives it a 600-pixel width, which the touch position on the icon is
        // measured against.
        edit.layout(0, 0, 600, 120);
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("13800000000");
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);

        // x is one pixel inside the right padding edge, within the icon's area, and y 60 is the
        // middle of the 120-pixel height. Only an ACTION_UP event is sent.
        float onIcon = 600 - edit.getPaddingRight() - 1;
        long now = SystemClock.uptimeMillis();
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, onIcon, 60, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
