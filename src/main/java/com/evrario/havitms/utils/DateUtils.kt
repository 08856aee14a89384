package com.evrario.havitms.utils

import androidx.annotation.ColorRes
import com.evrario.havitms.SfApplication
import java.util.Calendar
import java.util.Date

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
}
