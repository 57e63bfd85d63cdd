/*
 * Fades, shrinks and shifts drawn content whenever item changes. p2 animates three values down
 * from 1f at the same time, and the draw override reads them on each draw to set up a matrix and a
 * paint alpha. The same matrix and paint objects are reused for every draw.
 */
package animation.fade

import g3.l_2
import h3.p0_2
import h3.q1_2
import h3.s1_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import l2.g5_2
import l2.t5_2
import y0.c_2
import z3.t_2

private class FadeTransition(var item: t5_2, var size: Int) : a3.m_2.c_2(), t_2 {
    private val alphaAnimatable = c_2.b(1f)
    private val scaleAnimatable = c_2.b(1f)
    private val offsetAnimatable = c_2.b(1f)
    private val matrix = s1_2()
    private val paint = p0_2.a()

    // Draws the content into a layer filtered by the matrix and faded by the current alpha.
    override fun j3.c_2.k() {
        val alpha = alphaAnimatable.m().toFloat()
        val scale = scaleAnimatable.m().toFloat()
        val offsetY = offsetAnimatable.m().toFloat()
        // Once alpha has reached 0f, the layer and the content are not drawn at all.
        if (alpha > 0f) {
            with(matrix) {
                applyScale(scale)
                applyOffset(offsetY)
            }
            this@FadeTransition.paint.e(q1_2.a(matrix))
            this@FadeTransition.paint.setAlpha(alpha)
            D1().h().v(l_2.b(b()), this@FadeTransition.paint)
            a2()
            D1().h().k()
        }
    }

    // Restarts the animations from 1f every time item changes.
    override fun p2() {
        f2().launch {
            // collectLatest cancels any unfinished animations as soon as a newer item arrives.
            g5_2.s { item }.collectLatest {
                alphaAnimatable.t(1f)
                scaleAnimatable.t(1f)
                offsetAnimatable.t(1f)
                // coroutineScope waits for all three animations to finish. Durations use integer
                // division, so a size of 400 gives 200, 300 and 400, and alpha finishes first.
                coroutineScope {
                    launch {
                        alphaAnimatable.f(0f, y0.l_2.n(size / 2))
                    }
                    launch {
                        scaleAnimatable.f(0.8f, y0.l_2.n(size * 3 / 4))
                    }
                    launch {
                        offsetAnimatable.f(0f, y0.l_2.n(size))
                    }
                }
            }
        }
    }
}
