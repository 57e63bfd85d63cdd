/*
 * Exposes the coin transactions widget as a public composable that passes its modifier and params
 * unchanged to CoinTransactionsRoot.
 */
package com.jalveno.app.widget.cointransactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.cointransactions.ui.compose.CoinTransactionsRoot

@Composable
fun CoinTransactionsWidget(
    modifier: Modifier = Modifier,
    params: CoinTransactionsWidgetParams,
) {
    CoinTransactionsRoot(
        modifier = modifier,
        params = params,
    )
}
