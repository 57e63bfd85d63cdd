/*
 * Draws a rounded, borderless purple button whose content is HowToExchangeRow, passing the
 * caller's modifier and onClick straight through.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButton

@Composable
fun HowToExchange(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Colours are resolved from resources at composition: purple_100 when idle and purple_200 when
    // pressed. Padding is 16dp horizontally and 9dp vertically.
    ContentButton(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 9.dp),
        backgroundColor = colorResource(R.color.purple_100),
        pressedBackgroundColor = colorResource(R.color.purple_200),
        modifier = modifier,
        hasBorder = false,
        onClick = onClick,
        rounding = 8.dp,
        content = { HowToExchangeRow() }
    )
}
