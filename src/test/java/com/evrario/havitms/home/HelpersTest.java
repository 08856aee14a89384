/*
 * Checks two view helpers in a Robolectric application: initCredits fills a LinearLayout with one
 * TextView per credential, or with a single none badge when the list is empty or null, and
 * getIntValue reads a TextView's text as a number.
 */
package com.evrario.havitms.home;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrario.havitms.SfApplication;
import com.evrario.havitms.handover.TextViewExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class HelpersTest {

    /**
     * Casts the child to TextView, so it throws ClassCastException if initCredits ever adds
     * another kind of view.
     */
    private static String text(LinearLayout row, int index) {
        return ((TextView) row.getChildAt(index)).getText().toString();
    }

    @Test
    public void aStationsCredentialsShowAsBadgesOrTheNoneBadge() {
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        HomeCreditsKt.initCredits(row, new ArrayList<>(Arrays.asList("身份证", "通行证")));
        assertEquals(2, row.getChildCount());
        assertEquals("通行证", text(row, 1));

        // Reusing the same row shows that initCredits replaces the row's children: the two badges
        // are gone and only the none badge is left.
        HomeCreditsKt.initCredits(row, new ArrayList<>());
        assertEquals(1, row.getChildCount());
        assertEquals("无需携带证件", text(row, 0));
        HomeCreditsKt.initCredits(row, null);
        assertEquals("无需携带证件", text(row, 0));
    }

    @Test
    public void aCountIsReadFromTheDigitsOfItsText() {
        TextView count = new TextView(RuntimeEnvironment.getApplication());
        count.setText("共12箱");
        assertEquals(12, TextViewExtensionsKt.getIntValue(count));
        count.setText("无");
        assertEquals(0, TextViewExtensionsKt.getIntValue(count));
    }
}
