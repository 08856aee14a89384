/*
 * A picture tile whose status drives both its overlay text and the SealedUri it reports. A Path
 * starts WAITING; any other uri starts SUCCESS with its url. startUpload moves the tile to
 * UPLOADING and calls the start delegate. setProgress shows the percentage only while uploading,
 * and setUrl ends in SUCCESS or FAILED.
 */
package com.evrario.lib.nxdesign.imguploader

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evrario.imguploader.R

/**
 * One picture tile of the grid. A local picture waits for its upload, shows the progress while
 * it is sent, and then holds the url it got (or a failure); a web picture is uploaded already.
 * Tapping shows the preview, the corner button deletes it.
 */
class PicView private constructor(context: Context, initial: SealedUri, style: PicViewStyle) : FrameLayout(context) {

    enum class Status { WAITING, UPLOADING, SUCCESS, FAILED }

    var status: Status = if (initial is SealedUri.Path) Status.WAITING else Status.SUCCESS
        private set
    private val path: String = initial.uri
    /**
     * An empty url is kept as null; data turns null back into an empty string for SUCCESS.
     */
    private var url: String? = initial.url.ifEmpty { null }
    val uploadableData = UploadableData(path)
    private val progressView = TextView(context)
    private var delegateOnDeleteClick: ((PicView) -> Unit)? = null
    private var delegateOnPreviewClick: ((PicView) -> Unit)? = null
    private var delegateOnStart: ((PicView) -> Unit)? = null

    /** the picture as the grid hands it on */
    val data: SealedUri
        get() = when (status) {
            // Waiting and uploading tiles both report Uploading. A failed tile reports a plain
            // Path, the same kind a WAITING tile starts from.
            Status.WAITING, Status.UPLOADING -> SealedUri.Uploading(path)
            Status.SUCCESS -> SealedUri.Uploaded(url ?: "", path)
            Status.FAILED -> SealedUri.Path(path)
        }

    init {
        // The tile size comes from the style in dp, converted to pixels.
        layoutParams = LayoutParams(ImageFileUtilsKt.dp2px(context, style.width), ImageFileUtilsKt.dp2px(context, style.height))
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        Glide.with(context).load(path).into(image)
        image.setOnClickListener { delegateOnPreviewClick?.invoke(this) }
        progressView.gravity = Gravity.CENTER
        progressView.setTextColor(Color.WHITE)
        progressView.setBackgroundColor(Color.parseColor("#80000000"))
        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val delete = ImageView(context)
        delete.setImageResource(R.drawable.icon_camera_delete)
        delete.setOnClickListener { delegateOnDeleteClick?.invoke(this) }
        val size = ImageFileUtilsKt.dp2px(context, 20f)
        addView(delete, LayoutParams(size, size, Gravity.TOP or Gravity.END))
        showStatus()
    }

    fun setDelegateOnDeleteClick(delegate: ((PicView) -> Unit)?) {
        delegateOnDeleteClick = delegate
    }

    fun setDelegateOnPreviewClick(delegate: ((PicView) -> Unit)?) {
        delegateOnPreviewClick = delegate
    }

    fun setDelegateOnStart(delegate: ((PicView) -> Unit)?) {
        delegateOnStart = delegate
    }

    fun startUpload() {
        status = Status.UPLOADING
        // Resets the progress and shows 0% before the start delegate runs, so a second upload
        // starts from zero.
        uploadableData.progress = 0
        showStatus()
        delegateOnStart?.invoke(this)
    }

    fun setProgress(progress: Int) {
        // Calls outside UPLOADING are ignored, so a late progress after setUrl can't overwrite the
        // result text; for example, 42 shows 42%.
        if (status == Status.UPLOADING) progressView.text = "$progress%"
    }

    /** the upload's answer: the picture's url, or null when it failed */
    fun setUrl(url: String?) {
        this.url = url
        // setUrl(null) and setUrl("") both end in FAILED; any other text ends in SUCCESS.
        status = if (url.isNullOrEmpty()) Status.FAILED else Status.SUCCESS
        showStatus()
    }

    private fun showStatus() {
        // Only a successful tile hides the overlay. UPLOADING falls to the else branch and shows
        // 0% until setProgress updates it.
        progressView.visibility = if (status == Status.SUCCESS) GONE else VISIBLE
        progressView.text = when (status) {
            Status.FAILED -> "上传失败"
            Status.WAITING -> "等待上传"
            else -> "0%"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, uri: SealedUri, style: PicViewStyle): PicView = PicView(context, uri, style)
    }
}
