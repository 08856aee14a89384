package com.evrario.lib.nxdesign.dialog

import com.evrario.lib.nxdesign.dialog.dialogfragment.SFInputConfirmDialogFragment

/**
 * One button of the input-confirm dialog. With a click delegate the dialog stays open and the
 * delegate gets the typed text; without one the button closes the dialog.
 */
class ButtonInputWrapper(
    val style: ButtonStyle,
    val text: CharSequence,
    val clickDelegate: ((SFInputConfirmDialogFragment, String) -> Unit)? = null
)
