/*
 * Paints text with a linear gradient placed by where styleString sits inside fullString, not by
 * the span's own range. The start offset and width are measured with the current paint, and a new
 * shader replaces tp.shader on every draw-state update.
 */
package com.jalveno.app.ui.feature.onboarding.ui.span

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class LinearGradientSpan(
    private val fullString: String,
    private val styleString: String,
    private val startColor: Int,
    private val endColor: Int,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) {
            return
        }

        val start = fullString.indexOf(styleString)
        // indexOf gives -1 when styleString is absent and 0 when it leads the string, so both
        // cases start the gradient at x = 0.
        val xPos = if (start <= 0) {
            0f
        } else {
            tp.measureText(fullString, 0, start)
        }

        // The gradient width is the measured width of styleString's range within fullString,
        // or of styleString itself when it does not occur there.
        val xWidth = if (start < 0) {
            tp.measureText(styleString)
        } else {
            tp.measureText(fullString, start, start + styleString.length)
        }

        Rect().let { rect ->
            tp.getTextBounds(styleString, 0, styleString.length, rect)
            // The gradient runs from (xPos, 0) to (xPos + xWidth, text height), so it is slightly
            // diagonal; MIRROR reflects the colours outside that range.
            val shader = LinearGradient(
                xPos,
                0f,
                xPos + xWidth,
                rect.height().toFloat(),
                startColor,
                endColor,
                Shader.TileMode.MIRROR
            )

            tp.shader = shader
        }
    }
}
