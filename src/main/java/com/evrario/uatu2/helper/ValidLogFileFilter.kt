/*
 * Accepts files that pass LogUtilKt.isValid, before WRITING files are excluded.
 */
package com.evrario.uatu2.helper

import java.io.File
import java.io.FileFilter

internal object ValidLogFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return LogUtilKt.isValid(file)
    }
}
