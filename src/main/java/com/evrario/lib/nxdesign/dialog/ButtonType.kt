package com.evrario.lib.nxdesign.dialog

/**
 * The look of a message-confirm button: a plain one in black, a bold one in the theme colour.
 */
sealed class ButtonType {
    abstract val textColor: Int
    open val enabled: Boolean = true

    object Normal : ButtonType() {
        override val textColor: Int get() = R.color.lib_dialog_black
    }

    object Bold : ButtonType() {
        override val textColor: Int get() = NXDialog.getThemeColor()
    }
}
