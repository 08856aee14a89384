/*
 * Checks the year-then-month date popup built from a join time given in epoch seconds. The year
 * wheel starts at the join year and runs to the current year. The months offered for the join year
 * begin at the join month, so index 0 of the month wheel in that year is the join month.
 * Confirming passes the chosen year and month to the listener and dismisses the popup.
 */
package com.evrario.havitms.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.evrario.havitms.R;
import com.evrario.havitms.SfApplication;
import com.solrodor.libwheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class DatePickerTest {

    @Test
    public void theMonthsSinceTheDriverJoinedArePickedByYearThenMonth() {
        Calendar joined = Calendar.getInstance();
        joined.add(Calendar.MONTH, -14);
        DatePickerPopup picker = new DatePickerPopup(RuntimeEnvironment.getApplication(),
                String.valueOf(joined.getTimeInMillis() / 1000));
        List<String> chosen = new ArrayList<>();
        picker.setListener((year, month) -> chosen.add(year + "-" + month));
        View content = picker.getContentView();

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years are indexed from the join year. For example, if it is now March 2025, fourteen
        // months back is January 2024, so 2024 sits at index 0 and 2025 at index 1.
        assertEquals(0, picker.indexOfYear(String.valueOf(joined.get(Calendar.YEAR))));
        assertEquals(thisYear - joined.get(Calendar.YEAR), picker.indexOfYear(String.valueOf(thisYear)));
        // January of this year first, then the year the driver joined: its months begin later
        ((WheelView) content.findViewById(R.id.wv_month)).setCurrentItem(0);
        WheelView years = content.findViewById(R.id.wv_year);
        years.setCurrentItem(0);
        // With year index 0 and month index 0 selected, the listener gets the join year and the
        // join month. Calendar months count from 0, hence the +1 in the expected "year-month"
        // string.
        content.findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals(joined.get(Calendar.YEAR) + "-" + (joined.get(Calendar.MONTH) + 1), chosen.get(0));
        // Confirming also closes the popup.
        assertFalse(picker.isShowing());
    }
}
