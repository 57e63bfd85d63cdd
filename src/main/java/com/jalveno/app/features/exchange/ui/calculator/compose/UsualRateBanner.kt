/*
 * Renders a banner button with the shared banner container and content colors, 8.dp corners, and
 * 8.dp start and 12.dp end padding. Its content lambda draws nothing, and clicks go to onClick.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme

@Composable
fun UsualRateBanner(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // animateContentSize is chained onto the caller's modifier, so any size change of this button
    // is animated.
    ContentButtonCustom(
        contentPadding = PaddingValues(
            start = 8.dp,
            end = 12.dp,
        ),
        modifier = modifier.animateContentSize(),
        backgroundColor = AppTheme.colors.bannerContainer,
        contentColor = AppTheme.colors.bannerContent,
        cornerRadius = 8.dp,
        onClick = onClick,
        content = {
        }

    )
}
