/*
 * Holds the buy flow's whole screen state as one immutable value: the calculator widget params,
 * the wallet-address widget params and the top navigation state, each changed through copy.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams

data class BuyFlowViewState(
    val calculatorParams: BuyCalculatorWidgetParams,
    val buyWalletAddressParams: BuyWalletAddressWidgetParams,
    val topNavState: BuyTopNavState,
)
