/*
 * Draws a PIN entry as a row of rounded squares, one per character slot. Each pass of onDraw walks
 * the slots and works out a square box for each. It fills the box, then strokes it with the
 * highlight or normal paint, then draws the typed character or the hint. It puts a cursor in the
 * first empty slot and, where the highlight rule applies, strokes the highlight again over that
 * cursor. The corner radius comes from the style in the constructors that take attributes, and
 * changing it redraws the view.
 */
package com.ixrevan.sns.core.widget.pincode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.ixrevan.sns.core.R
import com.ixrevan.sns.core.common.dpToPx

class SNSSquarePinField : SNSPinField {

    /**
     * Any new radius calls invalidate so the boxes redraw with the new corners.
     */
    internal var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val cursorPadding = dpToPx(5)

    /**
     * Reads no style attributes, so cornerRadius stays 0f (square corners) until it is set.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initParams(attrs, R.attr.sns_PinFieldStyle, R.style.Widget_SNSSquarePinField)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initParams(attrs, defStyle, R.style.Widget_SNSSquarePinField)
    }

    private fun drawRect(canvas: Canvas?, paddedX1: Float, paddedY1: Float, paddedX2: Float, paddedY2: Float, paint: Paint) {
        canvas?.drawRoundRect(paddedX1, paddedY1, paddedX2, paddedY2, cornerRadius, cornerRadius, paint)
    }

    private fun initParams(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // The typed array is recycled in finally, so it is released even if reading the dimension
        // throws; the current value 0f is the fallback when the attribute is absent.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SNSPinField,
            defStyleAttr, defStyleRes
        )
        try {
            cornerRadius = array.getDimension(R.styleable.SNSPinField_sns_cornerRadius, cornerRadius)
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        for (i in 0 until numberOfFields) {
            val x2 = ((i * singleFieldWidth))
            // A distanceInBetween of -1f means no gap was set, so the default gap is used; half of
            // the gap is taken off each side of the slot.
            val padding = if (distanceInBetween != -1f) distanceInBetween else defaultDistanceInBetween
            val squarePadding = padding / 2

            val boxPaddedX1 = x2 + squarePadding
            val boxPaddedX2 = x2 + singleFieldWidth - squarePadding
            // The box height equals its padded width, so the box is a square centred vertically.
            // Example: singleFieldWidth 40, gap 8 and height 60 give slot 0 X1 4, X2 36 and a side
            // of 32, so Y1 is 14 and Y2 is 46.
            val boxPaddedY1 = height/2 - (boxPaddedX2 - boxPaddedX1)/2
            val boxPaddedY2 = height/2 + (boxPaddedX2 - boxPaddedX1)/2
            val booMidY = (boxPaddedY2 - boxPaddedY1)/2 + boxPaddedY1

            // Putting the baseline a quarter of the text size below the box's middle, plus the
            // line thickness, roughly centres the glyph vertically.
            val textBaseLine = booMidY + lineThickness + textPaint.textSize / 4
            val xOfText = boxPaddedX1 + ((boxPaddedX2 - boxPaddedX1) / 2)

            val textChar = getCharAt(i)
            // getOrNull gives null when the hint is shorter than the slot index, so such slots
            // draw no hint.
            val altChar: Char? = hint.getOrNull(i)

            // The fill is drawn first so the border stroked next stays visible on top of it.
            val paint = fieldBgPaint
            drawRect(canvas, boxPaddedX1, boxPaddedY1, boxPaddedX2, boxPaddedY2, paint)

            // field line
            if (highlightAllFields() && hasFocus()) {
                drawRect(
                    canvas, boxPaddedX1, boxPaddedY1,
                    boxPaddedX2, boxPaddedY2, highlightPaint
                )
            } else {
                drawRect(canvas, boxPaddedX1, boxPaddedY1, boxPaddedX2, boxPaddedY2, fieldPaint)
            }

            textChar?.let {
                canvas?.drawText(it.toString(), xOfText, textBaseLine, textPaint)
            }

            if (shouldDrawHint()) {
                altChar?.let {
                    canvas?.drawText(it.toString(), xOfText, textBaseLine, hintPaint)
                }
            }

            // Elvis binds tighter than ==, so this compares i with the text length, or with 0 when
            // the text is null. The cursor therefore lands in the next empty slot, only while
            // focused and with the cursor enabled.
            if (hasFocus() && i == text?.length ?: 0 && isCursorEnabled) {
                drawCursor(
                    canvas, xOfText, boxPaddedY1 + cursorPadding + highLightThickness,
                    boxPaddedY2 - cursorPadding - highLightThickness,
                    highlightPaint
                )
            }

            // need to draw highlight again to make it over the cursor
            highlightLogic(i, text?.length) {
                drawRect(
                    canvas, boxPaddedX1, boxPaddedY1,
                    boxPaddedX2, boxPaddedY2, highlightPaint
                )
            }
        }
    }

}
