package com.evrario.lib.nxdesign.dialog

import com.evrario.lib.nxdesign.dialog.dialogfragment.SFMessageConfirmDialogFragment

/**
 * One button of the message-confirm dialog. Without an action the button closes the dialog.
 */
class ButtonMessageWrapper(
    val text: CharSequence,
    val type: ButtonType = ButtonType.Normal,
    val action: ((SFMessageConfirmDialogFragment) -> Unit)? = null
)
