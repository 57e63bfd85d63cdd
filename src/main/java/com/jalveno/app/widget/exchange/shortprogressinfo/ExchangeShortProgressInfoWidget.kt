/*
 * Public composable entry point that takes the step params, an optional modifier and a click
 * callback and hands all three unchanged to ExchangeShortProgressInfoRoot.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose.ExchangeShortProgressInfoRoot

@Composable
public fun ExchangeShortProgressInfoWidget(
    params: ExchangeShortProgressInfoWidgetParams,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ExchangeShortProgressInfoRoot(modifier = modifier, params = params, onClick = onClick)
}
