package com.evrario.havitms.scanboxcode.code

import android.graphics.Bitmap
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult

/** Told of each code the scanner read, with the frame it was read from. */
interface OnScannerCompletionListener {
    fun OnScannerCompletion(rawResult: Result?, parsedResult: ParsedResult?, barcode: Bitmap?)
}
