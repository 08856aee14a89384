/*
 * Accepts files that pass LogUtilKt.isValid, as append candidates.
 */
package com.evrario.uatu2.helper

import java.io.File
import java.io.FileFilter

internal object TargetLogFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return LogUtilKt.isValid(file)
    }
}
