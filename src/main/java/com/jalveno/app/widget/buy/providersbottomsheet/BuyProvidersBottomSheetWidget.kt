/*
 * Composable entry point for the buy providers bottom sheet; it passes params, the dismiss
 * callback and the modifier unchanged to BuyProvidersRoot.
 */
package com.jalveno.app.widget.buy.providersbottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.buy.providersbottomsheet.ui.compose.BuyProvidersRoot

@Composable
fun BuyProvidersBottomSheetWidget(
    params: BuyProvidersBottomSheetWidgetParams,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BuyProvidersRoot(
        params = params,
        onDismiss = onDismiss,
        modifier = modifier,
    )
}
