/*
 * Draws a countdown as a pie wedge that empties clockwise from the top and switches to the warning
 * colour in the last fifth of the time. startTimer sets the end time and threshold, onMeasure
 * sizes the view and the arc bounds, and onDraw keeps invalidating itself until time runs out.
 */
package com.jalveno.app.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.jalveno.app.R

class CircleTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mainPaint = Paint()
    private val warningPaint = Paint()

    private val arcBounds = RectF()

    private var duration = 0L
    private var endTime = 0L

    private var warningThreshold = 0L

    init {
        setBackgroundResource(R.drawable.timer_background)

        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTimerView, 0, 0)
        mainPaint.color = a.getColor(R.styleable.CircleTimerView_mainColor, context.resolveColor(R.color.timer_main))
        warningPaint.color = a.getColor(R.styleable.CircleTimerView_warningColor, context.resolveColor(R.color.timer_warning))
        a.recycle()

        mainPaint.isAntiAlias = true
        warningPaint.isAntiAlias = true
    }

    /**
     * Uses whole-number math and divides first: 10_000.percentOf(20) gives 100 * 20 = 2000.
     */
    private fun Long.percentOf(percent: Int): Long = (this / 100) * percent

    private fun Context.resolveColor(id: Int): Int {
        return ResourcesCompat.getColor(resources, id, theme)
    }

    fun startTimer(startTime: Long, duration: Long) {
        endTime = startTime + duration
        this.duration = duration
        warningThreshold = duration.percentOf(20)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Before startTimer runs, endTime is 0, so timeLeft is negative and nothing is drawn.
        // Returning early also skips invalidate, which ends the redraw loop.
        val timeLeft = endTime - System.currentTimeMillis()

        if (timeLeft < 0) return

        // Example: duration 10_000 and timeLeft 7_500 give 90 degrees elapsed, so the wedge starts
        // at 360 (three o'clock) and sweeps 270 back to the top at 270.
        val sweepAngleDegrees: Float = ((duration.toFloat() - timeLeft) / duration) * 360f

        val paint = if (timeLeft <= warningThreshold) warningPaint else mainPaint

        canvas.drawArc(arcBounds, 270f + sweepAngleDegrees, 360 - sweepAngleDegrees, true, paint)

        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        var width = widthSize
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        var height = heightSize

        // Any dimension not fixed EXACTLY falls back to the smaller offered size, e.g. AT_MOST 300
        // by EXACTLY 200 becomes 200 by 200.
        val minSize: Int = width.coerceAtMost(height)
        if (widthMode != MeasureSpec.EXACTLY) {
            width = minSize
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = minSize
        }

        // Insets the arc from each edge by half that fraction of the smaller side, about 23.5 px
        // for a 200 px view.
        val paddingPixels = minSize * 0.23500001f / 2

        arcBounds.apply {
            left = paddingPixels
            top = paddingPixels
            right = width - paddingPixels
            bottom = height - paddingPixels
        }

        setMeasuredDimension(width, height)
    }
}
