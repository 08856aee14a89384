/*
 * Shows the soft keyboard for one view when run, so callers can post the request with a delay.
 */
package com.evrario.lib.nxdesign.dialog.dialogfragment

import android.view.View
import android.view.inputmethod.InputMethodManager

internal class ShowSoftInputRunnable(private val manager: InputMethodManager,
                            private val view: View) : Runnable {
    override fun run() {
        manager.showSoftInput(view, 0)
    }

}
