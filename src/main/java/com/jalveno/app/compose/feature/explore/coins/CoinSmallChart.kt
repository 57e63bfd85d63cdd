/*
 * Draws a small line chart on a Canvas from a CoinSmallChartState. CoinSmallChart reads the state,
 * resolves its colour resource and converts the stroke width and dash lengths from dp to pixels.
 * drawChart then scales each point's factors by the canvas size, joins the points into one path
 * and strokes it, either dashed or with rounded corners. createPreviewState builds a fixed
 * eleven-point sample state.
 */
package com.jalveno.app.compose.feature.explore.coins

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import kotlinx.collections.immutable.persistentListOf

@Composable
fun CoinSmallChart(
    modifier: Modifier,
    state: () -> CoinSmallChartState,
    strokeWidth: Dp = 1.dp,
) {
    val chartState = state()
    val density = LocalDensity.current
    val color = colorResource(chartState.colorId)
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    // The dash pattern is fixed at 2dp drawn and 3dp gap, whatever the strokeWidth.
    val dashedIntervalOnPx = with(density) { 2.dp.toPx() }
    val dashedIntervalOffPx = with(density) { 3.dp.toPx() }

    Canvas(modifier) {
        drawChart(
            state = chartState,
            dashOn = dashedIntervalOnPx,
            dashOff = dashedIntervalOffPx,
            strokeWidth = strokeWidthPx,
            color = color,
            drawScope = this
        )
    }
}

private fun drawChart(
    state: CoinSmallChartState,
    dashOn: Float,
    dashOff: Float,
    strokeWidth: Float,
    color: Color,
    drawScope: DrawScope,
) {
    val path = Path()
    state.points.forEachIndexed { index, smallChartPoint ->
        val x = drawScope.size.width * smallChartPoint.xFactor
        val y = drawScope.size.height * smallChartPoint.yFactor

        // The first point starts the path and each later one draws a straight segment from the
        // previous point, so points must be in drawing order. An empty list leaves the path empty.
        if (index == 0) {
            path.moveTo(x, y)
        } else {
            path.lineTo(x, y)
        }
    }

    val pathEffect = if (state.isDashed) {
        PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashOn, dashOff),
            phase = 0f
        )
    } else {
        // The corner radius equals the stroke width. Only one effect applies, so a dashed line
        // gets no rounded corners.
        PathEffect.cornerPathEffect(strokeWidth)
    }

    drawScope.drawPath(
        path = path,
        color = color,
        style = Stroke(
            width = strokeWidth,
            pathEffect = pathEffect
        ),
    )
}

/**
 * Eleven points evenly spaced in x from 0 to 1, with yFactor values between 0.12 and 0.95.
 */
fun createPreviewState(): CoinSmallChartState {
    return CoinSmallChartState(
        colorId = R.color.chart_preview,
        points = persistentListOf(
            SmallChartPoint(0f, 0.48f),
            SmallChartPoint(0.1f, 0.36f),
            SmallChartPoint(0.2f, 0.12f),
            SmallChartPoint(0.3f, 0.24f),
            SmallChartPoint(0.4f, 0.58f),
            SmallChartPoint(0.5f, 0.66f),
            SmallChartPoint(0.6f, 0.15f),
            SmallChartPoint(0.7f, 0.35f),
            SmallChartPoint(0.8f, 0.12f),
            SmallChartPoint(0.9f, 0.95f),
            SmallChartPoint(1f, 0.12f),
        )
    )
}
