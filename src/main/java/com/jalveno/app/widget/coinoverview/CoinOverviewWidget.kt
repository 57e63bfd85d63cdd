/*
 * Public entry composable that passes its modifier and params to CoinOverviewRoot unchanged and
 * wires onClose in as the back action.
 */
package com.jalveno.app.widget.coinoverview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.coinoverview.ui.compose.CoinOverviewRoot

@Composable
fun CoinOverviewWidget(
    modifier: Modifier = Modifier,
    params: CoinOverviewWidgetParams,
    onClose: (() -> Unit)
) {
    CoinOverviewRoot(
        modifier = modifier,
        params = params,
        onBack = onClose
    )
}
