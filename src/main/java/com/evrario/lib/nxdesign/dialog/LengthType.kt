package com.evrario.lib.nxdesign.dialog

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * How many characters the auto-confirm dialog waits for.
 */
abstract class LengthType(marker: DefaultConstructorMarker?) {
    abstract val length: Int

    /** a four-character code */
    object Default : LengthType(null) {
        override val length: Int = 4
    }
}
