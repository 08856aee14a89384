package com.evrario.havitms.utils

import androidx.annotation.ColorRes
import com.evrario.havitms.SfApplication

/**
 * The app's date and resource helpers.
 */
object DateUtils {
    /** the colour a colour resource names */
    @JvmStatic
    fun getColorFromRID(@ColorRes colorRes: Int): Int = SfApplication.instance.resources.getColor(colorRes)
}
