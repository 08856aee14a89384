package com.evrario.lib.nxdesign.dialog

/**
 * The look of an input-confirm button: a plain one in black, a bold one in the theme colour.
 */
sealed class ButtonStyle {
    abstract val textColorResId: Int
    open val enabled: Boolean = true

    object NormalButtonStyle : ButtonStyle() {
        override val textColorResId: Int get() = R.color.lib_dialog_black
    }

    object BoldButtonStyle : ButtonStyle() {
        override val textColorResId: Int get() = NXDialog.getThemeColor()
    }
}
