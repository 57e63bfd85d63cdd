/*
 * Paints a substring with a left-to-right colour gradient sized to that substring. On each
 * appearance update it measures the text ahead of the first occurrence of the substring and the
 * substring itself. It then sets a LinearGradient shader on the paint that spans exactly that
 * range.
 */
package com.jalveno.app.ui.feature.splash.ui.span

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class LinearGradientSpan(
    private val fullString: String,
    private val stringToStyle: String,
    private val startColorInt: Int,
    private val endColorInt: Int
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        tp?.let { textPaint ->

            val start = fullString.indexOf(stringToStyle)
            // Horizontal offset of the styled part, so the gradient begins where that part begins
            val width = if (!fullString.startsWith(stringToStyle) && fullString != stringToStyle) {
                textPaint.measureText(fullString, 0, start)
            } else {
                0f
            }
            // Example: full "Hi World", styled "World": start is 3, so the gradient begins at the
            // width of "Hi " and ends at that width plus the width of "World".
            val styledWidth = textPaint.measureText(fullString, start, start + stringToStyle.length)

            val bounds = Rect()
            textPaint.getTextBounds(stringToStyle, 0, stringToStyle.length, bounds)

            textPaint.shader = LinearGradient(
                width,
                0f,
                width + styledWidth,
                bounds.height().toFloat(),
                startColorInt,
                endColorInt,
                Shader.TileMode.MIRROR
            )
        }
    }
}
