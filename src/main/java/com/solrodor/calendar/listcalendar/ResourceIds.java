package com.solrodor.calendar.listcalendar;

/**
 * Resource ids that MonthView reads, from the listcalendar R class.
 */
public final class ResourceIds {
    public static final class color {
        public static final int color_blue_4657 = R.color.color_blue_4657;
        public static final int color_white = R.color.color_white;
        public static final int color_blue_ABFF = R.color.color_blue_ABFF;
        public static final int color_94b = R.color.color_94b;
        public static final int color_66_white = R.color.color_66_white;
    }
}
