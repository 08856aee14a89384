package com.evrario.havitms.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.evrario.havitms.AppUtilsKt.dp2px

/**
 * Swipe-to-confirm: the thumb is dragged from the left; let go past four fifths of the track it
 * stays at the end and the toggle runs once, otherwise it springs back. showSlider() resets it.
 */
class ScrollButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val label = TextView(context)
    private val thumb = View(context)
    private var onToggle: (() -> Unit)? = null
    private var downX = 0f
    private var dragging = false
    private var toggled = false

    init {
        label.gravity = Gravity.CENTER
        label.setTextColor(Color.WHITE)
        label.textSize = 16f
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        thumb.setBackgroundColor(Color.WHITE)
        addView(thumb, LayoutParams(dp2px(50f), LayoutParams.MATCH_PARENT))
    }

    fun setBtnBackGroud(@DrawableRes res: Int) {
        setBackgroundResource(res)
    }

    fun setBtnText(text: String) {
        label.text = text
    }

    fun setOnScrollBtnToggle(block: () -> Unit) {
        onToggle = block
    }

    fun showSlider() {
        toggled = false
        dragging = false
        thumb.translationX = 0f
    }

    private val maxOffset: Float get() = (width - thumb.width).toFloat().coerceAtLeast(0f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (toggled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = event.x <= thumb.translationX + thumb.width
                downX = event.x - thumb.translationX
                return dragging
            }
            MotionEvent.ACTION_MOVE -> if (dragging) thumb.translationX = (event.x - downX).coerceIn(0f, maxOffset)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (maxOffset > 0 && thumb.translationX >= maxOffset * 0.8f) {
                    thumb.translationX = maxOffset
                    toggled = true
                    onToggle?.invoke()
                } else {
                    thumb.translationX = 0f
                }
            }
        }
        return true
    }
}
