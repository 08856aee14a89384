/*
 * Draws a camera shutter button on a TextView and animates it between an idle look and a captured
 * look. Idle shows a grey rounded rectangle inset at left and right, with a lighter inner
 * rectangle. Captured hides the inner rectangle, insets top and bottom instead, tightens the
 * corners and shows a label. Animators write shared fields (radius, paddings, inner alpha, fill
 * colour) that onDraw reads on each frame, and curState moves from Idle through Transitioning to
 * Captured and back. Clicks are routed by curState to the take-picture or back-to-camera
 * callbacks.
 */
package com.evrario.lib.nxdesign.imguploader.camera

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.TextView
import com.evrario.imguploader.R
import com.evrario.lib.nxdesign.imguploader.Logger
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt.dp2px

class CameraButton(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {
    // Start and end values of the transition between the idle and the captured look
    companion object {
        private val fromAlpha = 255
        private val toAlpha = 0

        private val fromRadiusDp = 35f
        private val toRadiusDp = 20f

        private val fromPaddingSEDp = 15f
        private val toPaddingSEDp = 0f

        private val fromPaddingTBDp = 0f
        private val toPaddingTBDp = 15f

        private val fromColor = Color.parseColor("#919191")
        private val disableFromColor = Color.parseColor("#515151")
        private val toColor = Color.parseColor("#666666")
    }
    /**
     * Reused on every draw, so onDraw allocates no rectangles.
     */
    private val mRectF = RectF()
    private val mOvalRectF = RectF()

    private val mPaint = Paint().apply { isAntiAlias = true }

    /**
     * Current animated values, in dp, with a 0–255 alpha for the inner rectangle further down;
     * only the animator update listeners write them.
     */
    private var mRadiusDp = fromRadiusDp

    private var mPaddingSEDp = fromPaddingSEDp

    private var mPaddingTBDp = fromPaddingTBDp

    private var mWhiteRectFAlpha = fromAlpha

    private var isEnable = true

    /**
     * Evaluated once at construction, while isEnable is still true, so the fill starts as
     * fromColor; setTakePicEnable recomputes it while idle, and a colour animation re-reads
     * isEnable.
     */
    private var paintColor = if (isEnable) fromColor else disableFromColor

    /**
     * Set on down and cleared on up or cancel, both only while idle and enabled.
     */
    private var pressing = false

    /**
     * Stores the value without invalidating; redraws come from the colour animator played in the
     * same set.
     */
    private fun getAlphaAnim(from: Int, to: Int): ValueAnimator {
        return ValueAnimator.ofInt(from, to).setDuration(200).apply {
            addUpdateListener {
                mWhiteRectFAlpha = it.animatedValue as Int
            }
        }
    }

    /**
     * When isTrans is true, the colour goes from the idle grey (enabled or disabled) to toColor;
     * when false, it goes back, reading isEnable at the moment the animator is built.
     */
    private fun getColorAnim(isTrans: Boolean): ValueAnimator {
        val from = if (isTrans) {
            if (isEnable) fromColor else disableFromColor
        } else toColor

        val to = if (isTrans) toColor else {
            if (isEnable) fromColor else disableFromColor
        }

        return ValueAnimator.ofObject(ArgbEvaluator(), from, to).setDuration(200).apply {
            addUpdateListener {
                paintColor = it.animatedValue as Int
                invalidate()
            }
        }
    }

    private fun getPaddingStartEndAnim(from: Float, to: Float): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).setDuration(200).apply {
            addUpdateListener {
                mPaddingSEDp = it.animatedValue as Float
            }
        }
    }

    private fun getRadioAnim(from: Float, to: Float): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).setDuration(200).apply {
            addUpdateListener {
                mRadiusDp = it.animatedValue as Float
            }
        }
    }

    private fun getPaddingTopBottomAnim(from: Float, to: Float): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).setDuration(200).apply {
            addUpdateListener {
                mPaddingTBDp = it.animatedValue as Float
            }
        }
    }

    /**
     * Plays the five 200 ms animators together and does nothing once captured. onAnimationStart
     * marks the state Transitioning, so clicks are dropped, and the label is set only when the set
     * ends.
     */
    fun startTrans() {
        if (curState is CapturedState) {
            return
        }
        AnimatorSet().apply {
            playTogether(
                getColorAnim(true),
                getPaddingStartEndAnim(fromPaddingSEDp, toPaddingSEDp),
                getPaddingTopBottomAnim(fromPaddingTBDp, toPaddingTBDp),
                getRadioAnim(fromRadiusDp, toRadiusDp),
                getAlphaAnim(fromAlpha, toAlpha)
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {}

                override fun onAnimationEnd(animator: Animator?) {
                    curState = CapturedState
                    text = context.getString(R.string.keep_taking_pictures)
                }

                override fun onAnimationCancel(animator: Animator?) {
                }

                override fun onAnimationStart(animator: Animator?) {
                    curState = TransitioningState
                }
            })
        }.start()
    }

    /**
     * Clears the label as soon as it starts and returns to Idle at the end, which restores the
     * take-picture click and the press feedback.
     */
    fun backTrans() {
        if (curState is IdleState) {
            return
        }
        AnimatorSet().apply {
            playTogether(
                getColorAnim(false),
                getPaddingStartEndAnim(toPaddingSEDp, fromPaddingSEDp),
                getRadioAnim(toRadiusDp, fromRadiusDp),
                getPaddingTopBottomAnim(toPaddingTBDp, fromPaddingTBDp),
                getAlphaAnim(toAlpha, fromAlpha)
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {}

                override fun onAnimationEnd(animator: Animator?) {
                    curState = IdleState
                }

                override fun onAnimationCancel(animator: Animator?) {
                }

                override fun onAnimationStart(animator: Animator?) {
                    curState = TransitioningState
                    text = ""
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, idle on a view of width W: l is 15dp in pixels and r is W minus that, while
        // t is 0 and b is the height; captured swaps these insets to top and bottom.
        val l = dp2px(context, mPaddingSEDp).toFloat()
        val r = this@CameraButton.width.toFloat() - dp2px(context, mPaddingSEDp)
        val t = dp2px(context, mPaddingTBDp).toFloat()
        val b = this.height.toFloat() - dp2px(context, mPaddingTBDp)
        Logger.log("mRectF", "$l,$r,$t,$b")
        mRectF.set(l, t, r, b)
        mPaint.color = paintColor
        // Setting color also takes the colour's alpha, so alpha is forced opaque for the outer
        // fill; it is later replaced by the animated alpha for the inner fill.
        mPaint.alpha = 255
        // The clip stays in effect for the inner rectangle and for the text drawn by super.onDraw.
        canvas.clipRect(mRectF)
        canvas.drawRoundRect(mRectF, dp2px(context, mRadiusDp).toFloat(), dp2px(context, mRadiusDp).toFloat(), mPaint)
        mPaint.color = if (isEnable) Color.parseColor("#ffffff") else Color.parseColor("#707070")
        mPaint.alpha = mWhiteRectFAlpha
        // The inner rect shrinks while pressed
        val paddingDp = if (!pressing) {
            mOvalRectF.set(l + 22.5f, t + 22.5f, r - 22.5f, b - 22.5f)
            7.5f
        } else {
            mOvalRectF.set(l + 30f, t + 30f, r - 30f, b - 30f)
            10f
        }

        canvas.drawRoundRect(
            mOvalRectF, dp2px(context, mRadiusDp - paddingDp).toFloat(),
            dp2px(context, mRadiusDp - paddingDp).toFloat(), mPaint
        )
        // Drawn last, so the label sits over both rectangles.
        super.onDraw(canvas)
    }

    private var curState: CameraButtonState = IdleState

    /**
     * Only records the press; returning super's result keeps the TextView click handling that
     * fires the listener set in init.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (curState is IdleState && isEnable) {
                    pressing = true
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (curState is IdleState && isEnable) {
                    pressing = false
                    invalidate()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private var takePicClickListener: (() -> Unit)? = null
    private var backToCameraListener: (() -> Unit)? = null

    fun setBackToCameraClickListener(backToCameraListener: () -> Unit) {
        this.backToCameraListener = backToCameraListener
    }

    fun setTakePicClickListener(takePicClickListener: () -> Unit) {
        this.takePicClickListener = takePicClickListener
    }

    /**
     * Only the idle colour depends on isEnable. In the other states, paintColor is owned by the
     * animators or toColor, and the next colour animation reads the new flag.
     */
    fun setTakePicEnable(isEnable: Boolean) {
        this.isEnable = isEnable
        if (curState is IdleState) {
            paintColor = if (isEnable) fromColor else disableFromColor
        }
        invalidate()
    }

    init {
        setOnClickListener {
            // Transitioning falls into the else branch, so taps during an animation are ignored.
            when (curState) {
                is IdleState -> {
                    if (!isEnable) {
                        return@setOnClickListener
                    }
                    takePicClickListener?.invoke()
                }
                is CapturedState -> {
                    // The callback runs at once, without waiting for the reverse animation to
                    // finish.
                    backTrans()
                    backToCameraListener?.invoke()
                }
                else -> {
                }
            }
        }
        this.setTextColor(Color.parseColor("#ffffff"))
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        this.gravity = Gravity.CENTER
    }
}
