/*
 * Draws the ruler's fixed center marker, a downward triangle at the top with a vertical line
 * through its middle, both in R.color.P. MiddleLine sets sizes in dp and the canvas bounds;
 * drawMiddleLine converts them to pixels and paints.
 */
package com.jalveno.app.widget.ruler.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R

@Suppress("FunctionNaming")
@Composable
fun MiddleLine(
    modifier: Modifier = Modifier,
) {
    val color = colorResource(id = R.color.P)
    val middleTriangleHeight: Dp = 10.dp
    val middleTriangleWeight: Dp = 12.dp
    val lineWidth: Dp = 2.dp
    val viewHeight = 94.dp

    // Padding comes before size, so the canvas itself is 12 by 94 dp with 17 dp of empty space
    // below it.
    val resultModifier = modifier
        .padding(bottom = 17.dp)
        .size(width = middleTriangleWeight, height = viewHeight)

    Canvas(resultModifier) {
        drawMiddleLine(middleTriangleHeight, middleTriangleWeight, lineWidth, color, this)
    }
}

@Suppress("MagicNumber")
private fun drawMiddleLine(
    triangleHeight: Dp,
    triangleWidth: Dp,
    lineWidth: Dp,
    color: Color,
    density: DrawScope
) {
    val middleTriangleHeightPx: Float = with(density) { triangleHeight.toPx() }
    val middleTriangleWeightPx: Float = with(density) { triangleWidth.toPx() }
    val lineWidthPx: Float = with(density) { lineWidth.toPx() }

    val canvasWidth = density.size.width
    val canvasHeight = density.size.height

    val centerX = canvasWidth / 2f

    // With default sizing the canvas is exactly the triangle width, so the triangle spans it edge
    // to edge; at density 2, width 24 px gives base 0 to 24 and apex (12, 20).
    val half = middleTriangleWeightPx / 2f

    val trianglePath = Path().apply {
        moveTo(centerX - half, 0f)
        lineTo(centerX + half, 0f)
        lineTo(centerX, middleTriangleHeightPx)
        close()
    }
    density.drawPath(path = trianglePath, color = color)

    // Centers the line on centerX; at density 2 the 4 px line spans x 10 to 14 over the full
    // height.
    val lineOffset = centerX - (lineWidthPx / 2)
    density.drawRect(
        color = color,
        topLeft = Offset(x = lineOffset, y = 0f),
        size = Size(width = lineWidthPx, height = canvasHeight)
    )
}
