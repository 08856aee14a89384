package com.evrario.lib.nxdesign.imguploader

import java.io.Serializable

/** The size in dp of the grid's picture tiles and of its placeholder tile. */
sealed class PicViewStyle(
    val width: Float,
    val height: Float,
    val placeholderWidth: Float = width,
    val placeholderHeight: Float = height
) : Serializable {
    class Default : PicViewStyle(80f, 80f)

    class Size(width: Int, height: Int) : PicViewStyle(width.toFloat(), height.toFloat())

    /** a placeholder of its own size, lowered by OFFSET in the row */
    class PlaceHolderStyle(width: Float, height: Float, placeholderWidth: Float, placeholderHeight: Float) :
        PicViewStyle(width, height, placeholderWidth, placeholderHeight) {
        class Offset(val offset: Float) : Serializable

        companion object {
            @JvmField
            val OFFSET = Offset(10f)
        }
    }
}

/** What the picker opens on: the camera or the album. */
sealed class PrimaryVision : Serializable {
    object Camera : PrimaryVision()
    object Album : PrimaryVision()
}
