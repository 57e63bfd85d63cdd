/*
 * Builds padding from optional per-side, per-axis and all-sides values. Each side takes the most
 * specific value given, and 0.dp when none is. optionalPadding adds plain padding after the
 * receiver. smartPadding and paddingWithDimensions also add the bottom navigation height: the
 * first reads it from a composition local, the second from a passed ScreenPadding.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalScreenPadding
import theme.ScreenPadding

fun Modifier.optionalPadding(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp? = null,
    horizontal: Dp? = null,
    vertical: Dp? = null,
    all: Dp? = null
): Modifier {
    // Example: start = null, horizontal = 8.dp, all = 4.dp and end = 12.dp give start 8, top 4,
    // end 12 and bottom 4.
    return this then Modifier.padding(
        start = start ?: horizontal ?: all ?: 0.dp,
        top = top ?: vertical ?: all ?: 0.dp,
        end = end ?: horizontal ?: all ?: 0.dp,
        bottom = bottom ?: vertical ?: all ?: 0.dp,
    )
}

// Same fallbacks as [optionalPadding], plus the bottom navigation height from [LocalScreenPadding] at the bottom.
fun Modifier.smartPadding(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp? = null,
    horizontal: Dp? = null,
    vertical: Dp? = null,
    all: Dp? = null
) = composed {
    // composed lets this read LocalScreenPadding during composition. The nav height is added even
    // when no bottom value is given, so all = 8.dp with a 56.dp nav height yields a bottom of
    // 64.dp.
    Modifier.padding(
        start = start ?: horizontal ?: all ?: 0.dp,
        top = top ?: vertical ?: all ?: 0.dp,
        end = end ?: horizontal ?: all ?: 0.dp,
        bottom = (bottom ?: vertical ?: all ?: 0.dp) + LocalScreenPadding.current.bottomNavHeight,
    )
}

/**
 * Returns PaddingValues rather than a Modifier and takes the nav height from dimensions, so it
 * reads no composition local.
 */
fun paddingWithDimensions(
    dimensions: ScreenPadding,
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp? = null,
    horizontal: Dp? = null,
    vertical: Dp? = null,
    all: Dp? = null
): PaddingValues {
    return PaddingValues(
        start = start ?: horizontal ?: all ?: 0.dp,
        top = top ?: vertical ?: all ?: 0.dp,
        end = end ?: horizontal ?: all ?: 0.dp,
        bottom = (bottom ?: vertical ?: all ?: 0.dp) + dimensions.bottomNavHeight,
    )
}
