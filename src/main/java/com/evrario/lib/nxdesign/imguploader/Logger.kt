/*
 * Writes the uploader's messages to the Android debug log; log and debug behave the same.
 */
package com.evrario.lib.nxdesign.imguploader

import android.util.Log

/** The uploader's debug log. */
object Logger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
