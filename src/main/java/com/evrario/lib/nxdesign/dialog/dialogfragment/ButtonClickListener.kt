/*
 * Handles a click on one dialog button: a button without an action just dismisses the dialog,
 * otherwise its action runs with the fragment.
 */
package com.evrario.lib.nxdesign.dialog.dialogfragment

import android.app.Dialog
import android.view.View
import com.evrario.lib.nxdesign.dialog.ButtonMessageWrapper

internal class ButtonClickListener(
    private val button: ButtonMessageWrapper,
    private val fragment: SFMessageConfirmDialogFragment,
    private val dialog: Dialog
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (button.action == null) {
            dialog.dismiss()
        } else {
            button.action?.invoke(fragment)
        }
    }
}
