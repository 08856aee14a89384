/*
 * Reads and writes strings in one private preferences file of the application; saveString writes
 * synchronously with commit and returns whether the write succeeded.
 */
package com.evrario.havitms.utils

import android.content.Context
import com.evrario.havitms.SfApplication

/**
 * The app's own settings file.
 */
object PrefHelper {
    private fun prefs() = SfApplication.instance.getSharedPreferences("havitms_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun loadString(key: String, defaultValue: String?): String? = prefs().getString(key, defaultValue)

    @JvmStatic
    fun saveString(key: String, value: String?): Boolean = prefs().edit().putString(key, value).commit()
}
