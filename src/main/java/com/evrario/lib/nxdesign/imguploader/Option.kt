package com.evrario.lib.nxdesign.imguploader

import com.evrario.lib.nxdesign.imguploader.view.UrlModel

/**
 * How a bound photo grid looks and uploads: each picture is posted as the multipart field
 * uploadName to uploadUrl with requestParams, and the answer's first line is read as
 * responseResultClass.
 */
data class Option(
    val themeColor: Int = 0,
    val picViewStyle: PicViewStyle = PicViewStyle.Default(),
    val uploadUrl: String = "",
    val responseResultClass: Class<out UrlModel> = UrlModel::class.java,
    val requestParams: HashMap<String, String>? = null,
    val maxCount: Int = 5,
    val uploadName: String = "file",
    val showWhenBind: Boolean = false,
    val visionSwitchEnable: Boolean = true,
    val statusBarHeight: Int = 0,
    val primaryVision: PrimaryVision = PrimaryVision.Camera,
    val additionalMessageClickDelegate: (() -> Unit)? = null,
    val savingPath: String? = null
)

/** Told of each picture added to or removed from a bound grid. */
class NXImageUploaderListener {
    var imageAddedListener: ((SealedUri) -> Unit)? = null
    var imageRemovedListener: ((SealedUri) -> Unit)? = null
}

/** One picture file being uploaded and its progress in percent. */
class UploadableData(val fileUri: String) {
    var progress: Int = 0
}

interface UploadFileCallback {
    fun onUploadProgress(progress: Int)
    fun onUploadCancelled()
    fun onUploadComplete(result: String)
    fun onUploadError(e: Exception)
}
