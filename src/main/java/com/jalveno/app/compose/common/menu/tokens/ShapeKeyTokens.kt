/*
 * Names corner shapes that shapeFor turns into Compose shapes; each entry needs its own branch
 * there.
 */
package com.jalveno.app.compose.common.menu.tokens

enum class ShapeKeyTokens {
    CornerExtraLarge,
    CornerExtraLargeTop,
    CornerExtraSmall,
    CornerExtraSmallTop,
    CornerFull,
    CornerLarge,
    CornerLargeEnd,
    CornerLargeTop,
    CornerMedium,
    CornerNone,
    CornerSmall
}
