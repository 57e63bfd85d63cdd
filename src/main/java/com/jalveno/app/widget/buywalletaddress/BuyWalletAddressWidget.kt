package com.jalveno.app.widget.buywalletaddress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.buywalletaddress.ui.compose.BuyWalletAddressRoot

/**
 * Public entry point. It passes params, onEvent and modifier unchanged to BuyWalletAddressRoot.
 */
@Composable
public fun BuyWalletAddressWidget(
    params: BuyWalletAddressWidgetParams,
    onEvent: (BuyWalletAddressViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    BuyWalletAddressRoot(
        params = params,
        onEvent = onEvent,
        modifier = modifier
    )
}
