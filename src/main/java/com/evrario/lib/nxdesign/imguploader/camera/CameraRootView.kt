/*
 * Turns a press and hold on this layout into a drag gesture. dispatchTouchEvent records the raw
 * press point and posts LongClickChecker after a delay. Lifting the finger, cancelling the gesture
 * or moving beyond the touch slop before the checker runs ends the hold. When the checker fires,
 * the LongClickListener supplies a SmallPicView, and only a non-null one switches the view into
 * delete mode. In that mode each move and the final release go to the FingerListener and are
 * consumed before child views see them.
 */
package com.evrario.lib.nxdesign.imguploader.camera

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs
import com.evrario.lib.nxdesign.imguploader.Logger
import com.evrario.lib.nxdesign.imguploader.view.SmallPicView

/**
 * D: 控制|長按與放開
 * */
class CameraRootView : ConstraintLayout {
    companion object {
        val TAG: String = CameraRootView::class.java.simpleName
        /**
         * Delay in milliseconds between the press and the long-click check.
         */
        private var LONG_CLICK_TIME: Int = 300
    }

    internal lateinit var mActivity: Activity
    internal var mTouchSlop: Int = 0
    private var isRelease: Boolean = false
    private var isDeleteMode: Boolean = false
    private var longClickListener: LongClickListener? = null
    private val countDownRunnable: Runnable = LongClickChecker(this)
    public interface LongClickListener {
        fun onLongClick(downX: Int, downY: Int): SmallPicView?
    }

    /**
     * Holds the view returned by the long-click listener, which is passed to every FingerListener
     * call during the same hold.
     */
    private var mDolly: SmallPicView? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet,
    defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // The view must be created with an Activity context, because any other context fails this
        // cast; the Activity is later used to run the long-click callback.
        mActivity = context as Activity
        val configuration: ViewConfiguration = ViewConfiguration.get(mActivity)
        mTouchSlop = configuration.scaledTouchSlop
    }

    internal var downX: Int = 0
    internal var downY: Int = 0
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            ACTION_DOWN -> {
                // A new press drops any check still pending from the previous gesture before the
                // new coordinates and flags are set.
                this.removeCallbacks(countDownRunnable)
                this.downX = event.rawX.toInt()
                this.downY = event.rawY.toInt()
                isRelease = false
    Logger.log("isRelease", "set:" +isRelease)
                isDeleteMode = false
                this.postDelayed(countDownRunnable, LONG_CLICK_TIME.toLong())
                Logger.log(TAG, "ACTION_DOWN")
            }

            ACTION_UP -> {
                isRelease = true
    Logger.log("isRelease", "set:" + isRelease)

                // Lifting the finger does not remove the posted check; the checker sees isRelease
                // and returns instead. In delete mode the release is reported with isRelease true
                // and consumed.
                if (isDeleteMode) {
                    Logger.log(TAG, "ACTION_UP:" + isDeleteMode)
                    isDeleteMode = false
                    fingerListener?.onFingureMove(downX, downY, mDolly, true)
                    return true
                }
            }

            ACTION_CANCEL -> {
                this.removeCallbacks(countDownRunnable)
                isRelease = true
            }

            ACTION_MOVE -> {
                if (isDeleteMode) {
                    Logger.log(TAG, "ACTION_MOVE:" + isDeleteMode)
                    // Reports the point recorded at the previous event and then stores the current
                    // one, so each call carries the position from one step earlier.
                    fingerListener?.onFingureMove(downX, downY, mDolly, false)
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                    return true
                }

                // cancel the pending long click once the finger moves beyond the touch slop
                if ((abs(event.rawX.toInt() - downX) > mTouchSlop) || (abs(event.rawY.toInt() - downY) > mTouchSlop)) {
                    this.removeCallbacks(countDownRunnable)
                }

            }
        }
        var touchEventReturn = super.dispatchTouchEvent(event)

        // Claiming the down event even when no child took it keeps the rest of the gesture's move
        // and up events coming to this view, so the hold can be tracked over empty areas.
        if (event.action == ACTION_DOWN && touchEventReturn == false) {
            Logger.log(TAG, "ACTION_DOWN"+":"+true)
            touchEventReturn = true
        } else {
            Logger.log(TAG, event.action.toString() + ":" +touchEventReturn)
        }
        return touchEventReturn
    }

    private class LongClickChecker(private val view: CameraRootView) : Runnable {
        override fun run() {
            Logger.log("isRelease", "get:" + view.isRelease)
            // Skips the callback if the finger was lifted or the gesture was cancelled before the
            // delay passed.
            if (view.isRelease) {
                return
            }
            view.mActivity.runOnUiThread {
                Logger.log(TAG, "ONLONGCLICK")
                view.mDolly= view.longClickListener?.onLongClick(view.downX, view.downY)
                // A null result, or a missing listener, leaves delete mode off, so later events
                // pass to the children as normal.
                view.isDeleteMode = view.mDolly!= null
            }
        }
    }

    fun setFingerListener(finter: FingerListener) {
        fingerListener = finter
    }


    interface FingerListener {
        fun onFingureMove(downX: Int, downY: Int, dolly: SmallPicView?, isRelease: Boolean)
    }

    private var fingerListener: FingerListener? = null


    public fun setLongClickListener(l: LongClickListener) {
        this.longClickListener = l
    }


}
