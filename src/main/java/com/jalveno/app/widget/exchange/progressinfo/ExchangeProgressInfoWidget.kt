/*
 * Public composable entry for the exchange progress info widget that passes the caller's params
 * and modifier straight through to ExchangeProgressInfoRoot.
 */
package com.jalveno.app.widget.exchange.progressinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.exchange.progressinfo.ui.compose.ExchangeProgressInfoRoot

@Composable
fun ExchangeProgressInfoWidget(
    params: ExchangeProgressInfoWidgetParams,
    modifier: Modifier = Modifier,
) {
    ExchangeProgressInfoRoot(
        modifier = modifier,
        params = params,
    )
}
