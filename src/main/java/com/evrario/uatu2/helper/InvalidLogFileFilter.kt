/*
 * Accepts files that LogUtilKt.isValid rejects, marking them for deletion.
 */
package com.evrario.uatu2.helper

import java.io.File
import java.io.FileFilter

internal object InvalidLogFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return !LogUtilKt.isValid(file)
    }
}
