/*
 * Lays out a bottom navigation bar whose top edge dips into a central notch that holds the
 * exchange button. ExchangeFlowChooser is the first child of the outer Box, so the bar and button
 * paint over it. The bar is built in three layers from the same geometry: BottomNavShape clips the
 * spray background, BottomNavShape clips or fills the cutout box, and makeCutoutPath is stroked as
 * the border. Tabs are split into two equal halves around a gap matching the notch. Because every
 * layer reads the same dp constants, changing one of them moves all layers together.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import android.graphics.Shader
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.presentation.compose.rememberNavigationBarsHeight
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import theme.AppTheme

/**
 * Composable bottom navigation bar with an exchange button.
 *
 * @param state               Current [BottomNavState]; the number of tabs must be even.
 * @param defaults            Visual defaults; use [BottomNavDefaults.default] for convenience.
 * @param onTabSelected       Passed to each [BottomNavTab].
 * @param onTabClick          Tab Click Action.
 * @param onExchangeButtonClick   Called when the exchange button is tapped.
 * @param onExchange, onDeposit, onBuy   Passed to [ExchangeFlowChooser].
 */
@Suppress("MagicNumber")
@Composable
fun BottomNav(
    state: BottomNavState,
    modifier: Modifier = Modifier,
    defaults: BottomNavDefaults = BottomNavDefaults.default,
    onTabSelected: (String) -> Unit,
    onTabClick: () -> Unit,
    onExchangeButtonClick: () -> Unit,
    onExchange: () -> Unit,
    onDeposit: () -> Unit,
    onBuy: () -> Unit,
) {
    // An even count puts the same number of tabs on each side of the gap inserted at index size /
    // 2. An odd count throws IllegalArgumentException here, before anything is composed. Zero tabs
    // passes the check and gives a row with no tabs and no gap.
    require(state.tabs.size % 2 == 0) { "The number of tabs must be even." }

    // True below API 28. It picks how the cutout box applies BottomNavShape.
    val isOldSdk = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P
    val navigationBarsHeight = rememberNavigationBarsHeight()

    // Notch geometry, shared by the spray clip, the cutout box and the stroked border. With these
    // values the notch reaches 44 dp down (-4 + 2 * 24) and has a 17 dp flat bottom (101 - 2 * 18
    // - 2 * 24).
    val fabCutoutWidth = 101.dp
    val fabCutoutTopArcsRadius = 18.dp
    val fabCutoutBottomArcsRadius = 24.dp
    val fabCutoutBottomArcsTopPadding = (-4).dp
    // These also serve as the row's horizontal padding and the spacer between tabs. The same
    // values go to SprayIndicator and DotIndicator, so a change here shifts all three together.
    val dotWidth = 4.dp
    val dotHeight = 2.dp
    // Comes to 85 dp (101 - 16). It is the width of the centre gap between the tab halves and is
    // also passed to both indicators.
    val bottomPadding = fabCutoutWidth - 16.dp

    Box(
        modifier = modifier,
    ) {
        // Drawn first, so every later sibling paints over it. The bottom padding lifts it above
        // the system navigation bar.
        ExchangeFlowChooser(
            state = state.exchangeFlowChooserState,
            offset = 56.dp,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = navigationBarsHeight)
                .fillMaxWidth(),
            onExchange = onExchange,
            onDeposit = onDeposit,
            onBuy = onBuy,
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
        ) {
            // Bar background clipped to the cutout shape
            SprayIndicator(
                state = state.sprayIndicatorState,
                iconRes = defaults.sprayResId,
                edgeOffset = dotWidth,
                tabSpacing = dotHeight,
                sideWidth = bottomPadding,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(56.dp + navigationBarsHeight)
                    .fillMaxWidth()
                    .graphicsLayer {
                        // The shape stores plain pixels, so it is built inside the layer block,
                        // where the scope's density converts dp to px.
                        shape = BottomNavShape(
                            fabCutoutWidthPx = fabCutoutWidth.toPx(),
                            fabCutoutTopArcsRadiusPx = fabCutoutTopArcsRadius.toPx(),
                            fabCutoutBottomArcsRadiusPx = fabCutoutBottomArcsRadius.toPx(),
                            fabCutoutBottomArcsTopPaddingPx = fabCutoutBottomArcsTopPadding.toPx(),
                        )
                        // Without clip the layer shape would not cut the content, and the
                        // background would fill a plain rectangle across the notch.
                        clip = true
                    }
                    .background(AppTheme.colors.background)
                    // No-op click without indication keeps touches from reaching the content below
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .padding(top = 4.dp),
            )
            // Shares its top edge with the spray background, which is bottom-aligned at 56 dp plus
            // the inset in the same Box, so both outlines start from one line.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .height(56.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Composed before the cutout box, so the bar content draws over the button except
                // where the notch leaves it open. The tap action arrives as onClick, and the
                // modifier only adds a no-op clickable without indication.
                ExchangeButton(
                    state = state.exchangeButtonState,
                    colors = defaults.exchangeButtonColors,
                    tint = defaults.exchangeButtonActiveIconTint,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                    onClick = onExchangeButtonClick,
                )
                // Below API 28 the shape is painted as a filled bottom_nav_background and the
                // content is not clipped. From API 28 on, the content is clipped to the shape and
                // nothing is filled.
                val modifierCutout = if (isOldSdk) {
                    // background needs a ready Shape outside any Density scope, so dp are
                    // converted with the composition's density.
                    val density = LocalDensity.current
                    Modifier
                        .background(
                            color = colorResource(id = R.color.bottom_nav_background),
                            shape = with(density) {
                                BottomNavShape(
                                    fabCutoutWidthPx = fabCutoutWidth.toPx(),
                                    fabCutoutTopArcsRadiusPx = fabCutoutTopArcsRadius.toPx(),
                                    fabCutoutBottomArcsRadiusPx = fabCutoutBottomArcsRadius.toPx(),
                                    fabCutoutBottomArcsTopPaddingPx = fabCutoutBottomArcsTopPadding.toPx(),
                                )
                            },
                        )
                } else {
                    Modifier.graphicsLayer {
                        shape = BottomNavShape(
                            fabCutoutWidthPx = fabCutoutWidth.toPx(),
                            fabCutoutTopArcsRadiusPx = fabCutoutTopArcsRadius.toPx(),
                            fabCutoutBottomArcsRadiusPx = fabCutoutBottomArcsRadius.toPx(),
                            fabCutoutBottomArcsTopPaddingPx = fabCutoutBottomArcsTopPadding.toPx(),
                        )
                        clip = true
                    }
                }
                Box(
                    modifier = modifierCutout,
                    contentAlignment = Alignment.TopCenter,
                ) {
                    val borderColor = colorResource(id = R.color.bottom_nav_border)
                    val borderColors = remember { listOf(Color.Transparent, borderColor) }
                    // The stops are fractions of half the width, because the shader spans only x =
                    // 0 to width / 2 and Mirror reflects it onto the other half.
                    val borderStops = remember { listOf(0.15f, 0.85f) }
                    // Gradient mirrored around the horizontal center of the bar
                    val borderBrush = object : ShaderBrush() {
                        // For a 400 px wide bar the gradient covers 0 to 200 px, staying
                        // transparent up to 30 px and reaching full colour at 170 px. Mirror keeps
                        // full colour from 170 to 230 px and fades back to transparent at 370 px.
                        // The border is therefore strongest around the notch and fades towards
                        // both edges.
                        override fun createShader(size: Size): Shader {
                            val halfHeight = size.height / 2
                            return LinearGradientShader(
                                from = Offset(0f, halfHeight),
                                to = Offset(size.width / 2, halfHeight),
                                colors = borderColors,
                                colorStops = borderStops,
                                tileMode = TileMode.Mirror,
                            )
                        }
                    }
                    // Main nav row
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .drawBehind {
                                // Strokes only the open top edge, not a closed outline, so no line
                                // runs along the sides or bottom. size is the row's own size,
                                // which matches the box clipped to the shape.
                                drawPath(
                                    path = makeCutoutPath(
                                        size = size,
                                        fabCutoutWidthPx = fabCutoutWidth.toPx(),
                                        fabCutoutTopArcsRadiusPx = fabCutoutTopArcsRadius.toPx(),
                                        fabCutoutBottomArcsRadiusPx = fabCutoutBottomArcsRadius.toPx(),
                                        fabCutoutBottomArcsTopPaddingPx = fabCutoutBottomArcsTopPadding.toPx(),
                                    ),
                                    brush = borderBrush,
                                    style = Stroke(width = 1.dp.toPx()),
                                )
                            }
                            .optionalPadding(top = 5.dp, bottom = 3.dp, horizontal = dotWidth),
                    ) {
                        // With four tabs the row is tab0, 2 dp spacer, tab1, 85 dp gap, tab2, 2 dp
                        // spacer, tab3. The small spacer is skipped before the first tab and
                        // before the first right-hand tab, where the gap already separates them.
                        // Equal weights split the remaining width evenly, and each tab is capped
                        // at 168 dp.
                        state.tabs.forEachIndexed { index, tabState ->
                            if (index == state.tabs.size / 2) sizedSpacer(width = bottomPadding)
                            if (index != 0 && index != state.tabs.size / 2) sizedSpacer(width = dotHeight)
                            BottomNavTab(
                                state = tabState,
                                modifier = Modifier
                                    .widthIn(max = 168.dp)
                                    .weight(1f)
                                    .fillMaxHeight(),
                                onTabSelected = onTabSelected,
                                onClick = onTabClick,
                            )
                        }
                    }
                    // Drawn after the row inside the same box, so it paints over the tabs.
                    DotIndicator(
                        state = state.dotIndicatorState,
                        dotSize = 4.dp,
                        width = dotWidth,
                        height = dotHeight,
                        offset = bottomPadding,
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxSize(),
                        color = defaults.dotColor,
                    )
                }
            }
        }
    }
}
