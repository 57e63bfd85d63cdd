/*
 * Hosts the exchange bonus widget composable, handing the modifier, params and click callback
 * straight to the root UI composable.
 */
package com.jalveno.app.widget.exchangebonus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.exchangebonus.ui.compose.ExchangeBonusRoot

@Composable
fun ExchangeBonusWidget(modifier: Modifier = Modifier, params: ExchangeBonusWidgetParams, onClick: () -> Unit) {
    ExchangeBonusRoot(modifier, params, onClick = onClick)
}
