/*
 * An image view that, while it is current, draws a 2 dp border in the theme colour around its
 * whole bounds; updateCurrentState sets that flag and asks for a redraw so the border appears or
 * goes at once.
 */
package com.evrario.lib.nxdesign.imguploader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.appcompat.widget.AppCompatImageView
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt

/** A thumbnail; the current one has a border in the theme colour. */
class SmallPicView(context: Context, themeColor: Int) : AppCompatImageView(context) {
    private val border = Paint().apply {
        style = Paint.Style.STROKE
        color = themeColor
        strokeWidth = ImageFileUtilsKt.dp2px(context, 2f).toFloat()
    }
    var isCurrent = false
        private set

    fun updateCurrentState(current: Boolean) {
        isCurrent = current
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw so the border lies over the image.
        if (isCurrent) canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), border)
    }
}
