/*
 * Runs a camera-frame scanning loop on the view's own message queue. Each pass redraws the latest
 * camera frame with the scan frame and tip drawn over it, then tries to decode that frame with
 * ZXing. The loop stops on the first code found, plays the optional beep and vibration, and
 * reports the code to the listener. resume() or restartPreview() starts the loop again, and
 * pause() stops it.
 */
package com.evrario.havitms.scanboxcode.code

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Vibrator
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrario.havitms.AppUtilsKt.dp2px
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.result.ResultParser
import com.google.zxing.common.HybridBinarizer
import standin.CameraDevice

/**
 * The box-code scanner: shows what the camera sees with the scan frame over it and reads each
 * frame with ZXing while it runs. After a read it waits for restartPreview().
 */
class ScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: OnScannerCompletionListener? = null
    private var options = ScannerOptions.Builder().build()
    private var scanning = false
    private val reader = MultiFormatReader()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * One pass of the loop. It does nothing once scanning is off. When no code is found it posts
     * itself again after FRAME_INTERVAL_MS, and when a code is found it doesn't reschedule, so the
     * loop waits for restartPreview.
     */
    private val decodeTask = object : Runnable {
        override fun run() {
            if (!scanning) return
            invalidate()
            if (!decodeFrame()) postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.BLACK)
    }

    fun setScannerCompletionListener(listener: OnScannerCompletionListener) {
        this.listener = listener
    }

    fun setScannerOptions(options: ScannerOptions) {
        this.options = options
        invalidate()
    }

    /**
     * Starts decoding on the next pass of the message queue, with no delay.
     */
    fun resume() {
        restartPreview(0)
    }

    fun pause() {
        scanning = false
        removeCallbacks(decodeTask)
    }

    /**
     * Removing pending posts first keeps exactly one loop running even if this is called
     * repeatedly, including from inside the completion listener. Setting scanning before posting
     * lets the pass run.
     */
    fun restartPreview(delayMs: Long) {
        scanning = true
        removeCallbacks(decodeTask)
        postDelayed(decodeTask, delayMs)
    }

    fun setFlashlight(on: Boolean) {
        CameraDevice.setTorch(on)
    }

    /** reads the current frame; true when a code was found (scanning then waits) */
    private fun decodeFrame(): Boolean {
        // When no camera frame is available yet, this counts as no read and the loop tries again
        // later.
        val frame = CameraDevice.currentFrame() ?: return false
        // Copies the bitmap into an ARGB array of width times height ints, for example 640 x 480
        // gives 307200, which RGBLuminanceSource turns into grey values.
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        // A frame without a code throws NotFoundException and becomes null. The reader is reset in
        // every case so state from decodeWithState doesn't carry into the next frame.
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels))))
        } catch (e: NotFoundException) {
            null
        } finally {
            reader.reset()
        }
        if (result == null) return false
        // Scanning is turned off before the beep, vibration and listener run, so a restartPreview
        // called from the listener takes effect and isn't undone afterwards.
        scanning = false
        if (options.playBeep && options.beepRes != 0) {
            MediaPlayer.create(context, options.beepRes)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
        if (options.vibrate) {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(200)
        }
        // The listener gets the raw result, its ZXing-parsed form and the frame bitmap it was read
        // from.
        listener?.OnScannerCompletion(result, ResultParser.parseResult(result), frame)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        CameraDevice.currentFrame()?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
        // Without a configured size the frame is two thirds of the view's width and square. For
        // example, a 1080 px wide view gives a 720 px frame with its left edge at (1080 - 720) / 2
        // = 180.
        val frameWidth = if (options.frameWidth > 0) options.frameWidth else width * 2 / 3
        val frameHeight = if (options.frameHeight > 0) options.frameHeight else frameWidth
        val left = (width - frameWidth) / 2f
        // The frame's top comes from frameTop in dp, and the tip's baseline sits tipTop dp below
        // the frame's bottom, centred horizontally.
        val top = dp2px(options.frameTop.toFloat()).toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = options.frameColor
        paint.strokeWidth = options.frameLineWidth.toFloat()
        canvas.drawRect(left, top, left + frameWidth, top + frameHeight, paint)
        if (options.tipText.isNotEmpty()) {
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            paint.textSize = dp2px(14f).toFloat()
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(options.tipText, width / 2f, top + frameHeight + dp2px(options.tipTop.toFloat()), paint)
        }
    }

    companion object {
        private const val FRAME_INTERVAL_MS = 200L
    }
}
