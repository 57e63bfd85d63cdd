/*
 * Entry composable for the buy calculator widget; it hands the caller's params and event callback
 * straight to BuyCalculatorWidgetRoot and keeps no state of its own.
 */
package com.jalveno.app.widget.buycalculator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.buycalculator.ui.compose.BuyCalculatorWidgetRoot

@Composable
fun BuyCalculatorWidget(
    params: BuyCalculatorWidgetParams,
    onViewEvent: (BuyCalculatorWidgetViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    BuyCalculatorWidgetRoot(modifier, params, onViewEvent)
}
