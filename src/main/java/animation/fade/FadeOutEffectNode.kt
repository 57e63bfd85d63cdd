/*
 * Draws content with an effect that restarts whenever key changes. On attach, a coroutine watches
 * key and, for each new value, snaps three animatables to start values and animates all to 1
 * together; draw reads them each frame and renders content through a filtered, translucent layer.
 */
package animation.fade

import a3.Modifier
import f90.coroutineScope
import f90.launch
import g3.toRect
import h3.ColorFilter
import h3.ColorMatrix
import h3.Paint
import i90.collectLatest
import j3.ContentDrawScope
import l2.snapshotFlow
import l2.t5_2
import y0.Animatable
import y0.tween
import z3.DrawModifierNode

/**
 * [Modifier.Node] which draws [content][DrawModifierNode.draw] fading it in,
 * whenever the [key] is changed.
 */
internal class FadeOutEffectNode(
    var key: t5_2,
    var durationMs: Int,
) : Modifier.Node(), DrawModifierNode {
    private val alpha = Animatable(0f) // Start content as invisible.
    private val scaleX = Animatable(0.8f)
    private val scaleY = Animatable(0f)
    /**
     * Reused across frames; each draw overwrites their scales, filter and alpha.
     */
    private val matrix = ColorMatrix()
    private val layer = Paint()

    override fun ContentDrawScope.draw() {
        val alphaValue = alpha.value
        val scaleXValue = scaleX.value
        val scaleYValue = scaleY.value

        // Once every animation has finished, the content is drawn untouched.
        if (alphaValue >= 1f && scaleXValue >= 1f && scaleYValue >= 1f) {
            drawContent()
            return
        }

        MatrixHelper.setScaleX(matrix, scaleXValue)
        MatrixHelper.setScaleY(matrix, scaleYValue)
        layer.colorFilter = ColorFilter.colorMatrix(matrix)
        layer.alpha = alphaValue

        // The layer applies the paint's color filter and alpha to all content at once; restore
        // composites it.
        drawContext.canvas.saveLayer(
            bounds = size.toRect(),
            paint = layer,
        )

        drawContent()

        drawContext.canvas.restore()
    }

    override fun onAttach() {
        coroutineScope.launch {
            snapshotFlow { key }
                .collectLatest {
                    alpha.snapTo(0f)
                    scaleX.snapTo(0.8f)
                    scaleY.snapTo(0f)

                    // Waits for all three: with durationMs 400, alpha ends at 200 ms, scaleX at
                    // 300, scaleY at 400.
                    coroutineScope {
                        launch {
                            alpha.animateTo(1f, tween(durationMs / 2))
                        }

                        launch {
                            scaleX.animateTo(1f, tween((durationMs * 3) / 4))
                        }

                        launch {
                            scaleY.animateTo(1f, tween(durationMs))
                        }
                    }
                }
        }
    }
}
