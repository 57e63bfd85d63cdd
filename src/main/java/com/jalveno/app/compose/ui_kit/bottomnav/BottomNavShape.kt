/*
 * Builds a bar outline with a rounded notch at the top centre. makeCutoutPath traces only the top
 * edge from (0, 0) to (width, 0), dipping through two top arcs and two bottom arcs.
 * buildCutoutOutline closes that edge down around the bottom corners into a filled region, and
 * BottomNavShape hands it to Compose as a generic Outline. All inputs are pixels, so callers
 * convert from dp first.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Holds four pixel sizes fixed at construction, and createOutline ignores density and
 * layoutDirection. The notch is symmetric, so a right-to-left layout gives the same outline.
 */
class BottomNavShape(
    private val fabCutoutWidthPx: Float,
    private val fabCutoutTopArcsRadiusPx: Float,
    private val fabCutoutBottomArcsRadiusPx: Float,
    private val fabCutoutBottomArcsTopPaddingPx: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline = Outline.Generic(
        createCutoutOutline(
            size = size,
            fabCutoutWidthPx = fabCutoutWidthPx,
            fabCutoutTopArcsRadiusPx = fabCutoutTopArcsRadiusPx,
            fabCutoutBottomArcsRadiusPx = fabCutoutBottomArcsRadiusPx,
            fabCutoutBottomArcsTopPaddingPx = fabCutoutBottomArcsTopPaddingPx,
        ),
    )
}

@Suppress("MagicNumber")
private fun buildCutoutOutline(
    size: Size,
    fabCutoutWidthPx: Float,
    fabCutoutTopArcsRadiusPx: Float,
    fabCutoutBottomArcsRadiusPx: Float,
    fabCutoutBottomArcsTopPadding: Float,
): Path {
    val path = makeCutoutPath(
        size,
        fabCutoutWidthPx,
        fabCutoutTopArcsRadiusPx,
        fabCutoutBottomArcsRadiusPx,
        fabCutoutBottomArcsTopPadding,
    )
    // makeCutoutPath ends at (width, 0). These lines run down the right side, across the bottom
    // and up the left, enclosing everything below the notched edge.
    path.lineTo(size.width, size.height)
    path.lineTo(0f, size.height)
    path.lineTo(0f, 0f) // back to the top-left corner
    return path
}

@Suppress("MagicNumber")
fun makeCutoutPath(
    size: Size,
    fabCutoutWidthPx: Float,
    fabCutoutTopArcsRadiusPx: Float,
    fabCutoutBottomArcsRadiusPx: Float,
    fabCutoutBottomArcsTopPaddingPx: Float,
): Path {
    // There is no moveTo, so the edge starts at the origin, the top-left corner.
    val path = Path()
    path.reset()
    //1. Start flat edge at top-left corner
    val cutoutStartOffset = (size.width - fabCutoutWidthPx) / 2
    // The left edge of the centred notch. A 400 px bar with a 101 px notch gives (400 - 101) / 2 =
    // 149.5 px.
    path.lineTo(cutoutStartOffset, 0f)
    //2. First top arc
    val topArcsCenterOffset = cutoutStartOffset + fabCutoutTopArcsRadiusPx
    // The circle is centred at (cutoutStartOffset, top radius). Sweeping clockwise from 270° to
    // 0°, it bends from the flat edge down to (topArcsCenterOffset, top radius). Since forceMoveTo
    // is false, the next arc is joined by a straight line. With the BottomNav values that line is
    // 2 dp long, from y 18 to y 20.
    path.arcTo(
        rect = Rect(
            left = cutoutStartOffset - fabCutoutTopArcsRadiusPx,
            top = 0f,
            right = topArcsCenterOffset,
            bottom = fabCutoutTopArcsRadiusPx * 2f
        ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    //3. First bottom arc
    path.arcTo(
        rect = Rect(
            left = topArcsCenterOffset,
            top = fabCutoutBottomArcsTopPaddingPx,
            right = topArcsCenterOffset + fabCutoutBottomArcsRadiusPx * 2f,
            bottom = fabCutoutBottomArcsTopPaddingPx + fabCutoutBottomArcsRadiusPx * 2f,
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false
    )
    //4. Midway
    val midwayOffset = topArcsCenterOffset + fabCutoutBottomArcsRadiusPx +
            (fabCutoutWidthPx - fabCutoutTopArcsRadiusPx * 2f - fabCutoutBottomArcsRadiusPx * 2f)
    // The flat bottom of the notch, at depth padding + 2 * bottom radius, is width - 2 * top
    // radius - 2 * bottom radius long. With the BottomNav values this is 17 dp. The second bottom
    // arc then ends at cutoutStartOffset + 83, exactly where the last top arc begins, which makes
    // the notch mirror-symmetric.
    path.lineTo(
        x = midwayOffset,
        y = fabCutoutBottomArcsTopPaddingPx + fabCutoutBottomArcsRadiusPx * 2f
    )
    //5. Second bottom arc
    path.arcTo(
        rect = Rect(
            left = midwayOffset - fabCutoutBottomArcsRadiusPx,
            top = fabCutoutBottomArcsTopPaddingPx,
            right = midwayOffset + fabCutoutBottomArcsRadiusPx,
            bottom = fabCutoutBottomArcsTopPaddingPx + fabCutoutBottomArcsRadiusPx * 2f,
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false
    )
    //6. Last top arc
    path.arcTo(
        rect = Rect(
            left = size.width - cutoutStartOffset - fabCutoutTopArcsRadiusPx,
            top = 0f,
            right = size.width - cutoutStartOffset + fabCutoutTopArcsRadiusPx,
            bottom = fabCutoutTopArcsRadiusPx * 2f
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    //7. End flat edge at top-right corner
    path.lineTo(size.width, 0f)
    return path
}

@Suppress("MagicNumber")
fun createCutoutOutline(
    size: Size,
    fabCutoutWidthPx: Float,
    fabCutoutTopArcsRadiusPx: Float,
    fabCutoutBottomArcsRadiusPx: Float,
    fabCutoutBottomArcsTopPaddingPx: Float,
): Path = buildCutoutOutline(
    size = size,
    fabCutoutWidthPx = fabCutoutWidthPx,
    fabCutoutTopArcsRadiusPx = fabCutoutTopArcsRadiusPx,
    fabCutoutBottomArcsRadiusPx = fabCutoutBottomArcsRadiusPx,
    fabCutoutBottomArcsTopPadding = fabCutoutBottomArcsTopPaddingPx,
)
