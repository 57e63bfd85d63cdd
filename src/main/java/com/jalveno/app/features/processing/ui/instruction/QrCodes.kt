/*
 * Turns text into a square QR code bitmap. ZXing first encodes the text as UTF-8 into a BitMatrix
 * with no margin. Each module then becomes one pixel in the foreground or background colour. Any
 * exception during encoding or drawing is printed and yields null.
 */
package com.jalveno.app.features.processing.ui.instruction

import android.graphics.Bitmap
import java.util.EnumMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

fun createQrCodeBitmap(text: String, bgColor: Int, fgColor: Int, matrixSize: Int): Bitmap? = try {
    val writer = MultiFormatWriter()
    val hintMap: MutableMap<EncodeHintType, Any> = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
        put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 0 leaves out the quiet zone, so the code reaches the edge of the bitmap.
        put(EncodeHintType.MARGIN, 0)
    }
    val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, matrixSize, matrixSize, hintMap)
    matrixToBitmap(bitMatrix, bgColor, fgColor)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

private fun matrixToBitmap(matrix: BitMatrix, bgColor: Int, fgColor: Int): Bitmap {
    val pixels = IntArray(matrix.height * matrix.width)
    for (y in 0 until matrix.height) {
        val offset = y * matrix.width
        for (x in 0 until matrix.width) {
            // Pixels are stored row by row at index y * width + x; with width 200, pixel (3, 2)
            // lands at 403.
            pixels[offset + x] = if (matrix.get(x, y)) fgColor else bgColor
        }
    }

    // RGB_565 keeps no alpha, so the alpha of either colour is dropped.
    return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
        setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
    }
}
