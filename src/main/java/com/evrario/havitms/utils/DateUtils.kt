package com.evrario.havitms.utils

import androidx.annotation.ColorRes
import com.evrario.havitms.SfApplication
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat
import java.text.ParseException

/**
 * The app's date and resource helpers.
 */
object DateUtils {
    /** the colour a colour resource names */
    @JvmStatic
    fun getColorFromRID(@ColorRes colorRes: Int): Int = SfApplication.instance.resources.getColor(colorRes)

    /** now moved by offset months (negative: back) */
    @JvmStatic
    fun disposeMonth(offset: Int): Date = Calendar.getInstance().apply { add(Calendar.MONTH, offset) }.time

    /** today in the pattern */
    @JvmStatic
    fun getTodayFormat(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date())

    /** a day given as yyyyMMdd shown as "M月d日" (other text is returned as it is) */
    @JvmStatic
    fun formatDateString(date: String): String = try {
        SimpleDateFormat("M月d日", Locale.CHINA).format(SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date)!!)
    } catch (e: ParseException) {
        date
    }
}
