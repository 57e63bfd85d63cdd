/*
 * Places one full-width primary button inside a box filled with the theme background, asking for
 * 16 dp padding below and on both sides and none above. The label and the click handler are passed
 * straight to the button.
 */
package com.jalveno.app.features.processing.ui.shared.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import theme.AppTheme

@Composable
internal fun ActionButtonBlock(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background is applied before the padding, so the padded margin is painted too.
    Box(
        modifier = modifier
            .background(color = AppTheme.colors.background)
            .smartPadding(
                bottom = 16.dp,
                horizontal = 16.dp
            )
    ) {
        PrimaryButtonL(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}
