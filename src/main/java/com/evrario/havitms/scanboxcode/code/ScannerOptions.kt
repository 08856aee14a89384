/*
 * Holds the scanner's look and feedback settings in an immutable object made only through Builder.
 * Each property is copied once from the builder at build(), so changing the builder later doesn't
 * affect options already handed to a ScannerView.
 */
package com.evrario.havitms.scanboxcode.code

/**
 * How the scanner looks and reacts: the frame (top in dp, size and line width in px, colour),
 * the grid image moving inside it, the tip, and the beep and vibration on a read.
 */
class ScannerOptions private constructor(builder: Builder) {
    /**
     * A beep is played only when playBeep is true and beepRes is not 0.
     */
    val beepRes = builder.beepRes
    val tipText = builder.tipText
    val tipPosition = builder.tipPosition
    val tipTop = builder.tipTop
    val playBeep = builder.playBeep
    val vibrate = builder.vibrate
    val frameTop = builder.frameTop
    val frameWidth = builder.frameWidth
    val frameHeight = builder.frameHeight
    val frameColor = builder.frameColor
    val frameLineWidth = builder.frameLineWidth
    val gridRes = builder.gridRes
    val gridEnabled = builder.gridEnabled
    val lineSpeed = builder.lineSpeed

    enum class ResType { RES_GRID }

    /**
     * Every field starts at 0, false or "", and each setter returns the builder so calls can be
     * chained. A zero frame width or height makes ScannerView fall back to its own default size.
     */
    class Builder {
        internal var beepRes = 0
        internal var tipText = ""
        internal var tipPosition = 0
        internal var tipTop = 0
        internal var playBeep = false
        internal var vibrate = false
        /**
         * frameTop is in dp and is turned into pixels when drawn, while the frame size and line
         * width are used as pixels.
         */
        internal var frameTop = 0
        internal var frameWidth = 0
        internal var frameHeight = 0
        internal var frameColor = 0
        internal var frameLineWidth = 0
        internal var gridRes = 0
        internal var gridEnabled = false
        internal var lineSpeed = 0

        fun setBeepRes(res: Int) = apply { beepRes = res }
        fun setTipText(text: String) = apply { tipText = text }
        fun setTipPosition(position: Int) = apply { tipPosition = position }
        fun setTipTop(top: Int) = apply { tipTop = top }
        fun setPlayBeep(play: Boolean) = apply { playBeep = play }
        fun setVibrate(vibrate: Boolean) = apply { this.vibrate = vibrate }
        fun setFrameTop(top: Int) = apply { frameTop = top }
        /**
         * For example, a width of 600 and height of 0 gives a 600 px square frame in ScannerView,
         * because a zero height takes the width.
         */
        fun setFrameSize(width: Int, height: Int) = apply { frameWidth = width; frameHeight = height }
        fun setFrameColor(color: Int) = apply { frameColor = color }
        fun setFrameLineWidth(width: Int) = apply { frameLineWidth = width }
        /**
         * Only the RES_GRID type stores the resource; any other type would leave gridRes
         * unchanged.
         */
        fun setGridResource(type: ResType, res: Int) = apply { if (type == ResType.RES_GRID) gridRes = res }
        fun setGridEnabled(enabled: Boolean) = apply { gridEnabled = enabled }
        fun setLineSpeed(speed: Int) = apply { lineSpeed = speed }
        fun build() = ScannerOptions(this)
    }
}
