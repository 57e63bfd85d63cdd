/*
 * Exposes the coin chart widget as a composable that passes its modifier and params straight to
 * CoinChartRoot, with onCreateAlert handed on as onOpenCreateAlert.
 */
package com.jalveno.app.widget.coinchart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.coinchart.ui.compose.CoinChartRoot

@Composable
fun CoinChartWidget(
    modifier: Modifier = Modifier,
    params: CoinChartWidgetParams,
    onCreateAlert: () -> Unit,
) {
    CoinChartRoot(
        modifier = modifier,
        params = params,
        onOpenCreateAlert = onCreateAlert,
    )
}
