package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Closed cutout outline used for clipping and shaped backgrounds. All dimensions are already in
 * pixels.
 */
class BottomNavShape(
    private val fabCutoutWidthPx: Float,
    private val fabCutoutTopArcsRadiusPx: Float,
    private val fabCutoutBottomArcsRadiusPx: Float,
    private val fabCutoutBottomArcsTopPaddingPx: Float,
) : Shape {
    /**
     * Density and layoutDirection are unused. The cutout is centred and mirror-symmetric, so RTL
     * needs no flip.
     */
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
