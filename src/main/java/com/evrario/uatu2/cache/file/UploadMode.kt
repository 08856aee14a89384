package com.evrario.uatu2.cache.file

/**
 * State of a log file, kept as its extension: being written, ready, or being uploaded.
 */
enum class UploadMode(val extName: String) {
    WRITING("writing"),
    NORMAL("log"),
    UPLOADING("uploading");

    /** The extension, for Java callers. */
    fun getExtension(): String = extName
}
