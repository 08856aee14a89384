/*
 * Moves the whole layout with a vertical drag and, on release, runs the vanish delegate or snaps
 * it back. onInterceptTouchEvent records the down point and takes the gesture from the children
 * once it is mostly vertical; onTouchEvent then sets translationY to the distance from that point.
 */
package com.evrario.lib.nxdesign.imguploader.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout

/**
 * Follows a vertical drag; let go more than a quarter of its height away it vanishes (the
 * delegate runs), otherwise it moves back.
 */
class VerticalSwipeOutLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var delegateOnViewVanished: (() -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setDelegateOnViewVanished(delegate: () -> Unit) {
        delegateOnViewVanished = delegate
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = Math.abs(event.rawY - downY)
                // Claimed only past the touch slop and when steeper than wide, so taps and
                // sideways swipes stay with the children.
                return dy > touchSlop && dy > Math.abs(event.rawX - downX)
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> translationY = event.rawY - downY
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a height of 400 px the limit is 100 px: a release at 101 px calls the
                // delegate and keeps the offset, while one at 100 px snaps back to 0.
                if (Math.abs(translationY) > height / 4f) {
                    delegateOnViewVanished?.invoke()
                } else {
                    translationY = 0f
                }
            }
        }
        return true
    }
}
