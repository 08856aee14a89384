package com.evrario.lib.nxdesign.imguploader.album

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.Serializable

/** A picture of the device's album; the current one of a selection is highlighted. */
class AlbumImageThumbnailModel(val id: Long, val path: String) : Serializable {
    var isCurrent: Boolean = false
    val imageSource: String get() = path
}

/** An album (a folder of pictures) by its title. */
class AlbumType(val title: String) : Serializable

/** The first cell of the album grid: back to the camera. */
class AlbumPlaceHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    init {
        val label = TextView(context)
        label.text = "拍照"
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setBackgroundColor(0xFF333333.toInt())
        label.setTextColor(0xFFFFFFFF.toInt())
    }
}
