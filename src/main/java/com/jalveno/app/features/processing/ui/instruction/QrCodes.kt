package com.jalveno.app.features.processing.ui.instruction

import android.graphics.Bitmap
import java.util.EnumMap
import r00.a_2
import r00.g_2
import r00.l_2
import y00.b_2

/**
 * Returns null on any Exception after printing the stack trace, so callers must handle a missing
 * bitmap.
 */
fun createQrCodeBitmap(text: String, bgColor: Int, fgColor: Int, matrixSize: Int): Bitmap? = try {
    val writer = l_2()
    val hintMap: MutableMap<g_2, Any> = EnumMap<g_2, Any>(g_2::class.java).apply {
        put(g_2.CHARACTER_SET, "UTF-8");
        put(g_2.MARGIN, 0)
    }
    val bitMatrix = writer.a(text, a_2.QR_CODE, matrixSize, matrixSize, hintMap)
    matrixToBitmap(bitMatrix, bgColor, fgColor)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

private fun matrixToBitmap(matrix: b_2, bgColor: Int, fgColor: Int): Bitmap {
    val pixels = IntArray(matrix.l() * matrix.o())
    for (y in 0 until matrix.l()) {
        val offset = y * matrix.o()
        for (x in 0 until matrix.o()) {
            pixels[offset + x] = if (matrix.h(x, y)) fgColor else bgColor
        }
    }

    // RGB_565 drops alpha and reduces colour depth, so translucent colours come out opaque.
    return Bitmap.createBitmap(matrix.o(), matrix.l(), Bitmap.Config.RGB_565).apply {
        setPixels(pixels, 0, matrix.o(), 0, 0, matrix.o(), matrix.l())
    }
}
