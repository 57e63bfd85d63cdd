/*
 * Draws a CircleTimerView started at a chosen elapsed time into a 200×200 bitmap and reads the
 * colour of one pixel in its last slice. Three elapsed values on a 60-second timer check the main
 * colour, the warning colour in the final fifth, and the background once time is up.
 */
package com.jalveno.app.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CircleTimerViewTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    // The pixel at 240° (between 9 and 12 o'clock), inside the pie: the last slice to be eaten.
    private fun colorOfLastSlice(elapsed: Long, duration: Long): Int {
        val view = CircleTimerView(context)
        val spec = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, 200, 200)
        view.startTimer(System.currentTimeMillis() - elapsed, duration)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // (75, 57) lies about 50 px up and to the left of the centre at (100, 100).
        return bitmap.getPixel(75, 57)
    }

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    @Test
    fun pieTurnsToWarningInTheLastFifthAndIsGoneWhenTimeIsUp() {
        // 30 of 60 s gone leaves half, still the main colour.
        assertEquals(color(R.color.timer_main), colorOfLastSlice(elapsed = 30_000, duration = 60_000))
        // 50 of 60 s leaves 10 s, one sixth, which is inside the last fifth, so warning.
        assertEquals(color(R.color.timer_warning), colorOfLastSlice(elapsed = 50_000, duration = 60_000))
        // 61 s is past 60, so the slice is gone and the background shows.
        assertEquals(color(R.color.timer_background), colorOfLastSlice(elapsed = 61_000, duration = 60_000))
    }
}
