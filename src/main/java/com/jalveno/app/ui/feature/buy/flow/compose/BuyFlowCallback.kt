/*
 * Bundles the handlers a buy-flow screen calls for each user action, such as scanning, navigation,
 * continuing and info requests.
 */
package com.jalveno.app.ui.feature.buy.flow.compose

import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState

/**
 * The internal constructor limits creating instances to code in this module.
 */
data class BuyFlowCallback internal constructor(
    val onScanAddressClick: () -> Unit,
    val onScanExtraIdClick: () -> Unit,
    val onScanResultReceived: () -> Unit,
    val onBackClick: () -> Unit,
    val onContinueClick: () -> Unit,
    val onInfoClick: (BuyTopNavState.Step) -> Unit,
    val onDontHaveAWalletClick: () -> Unit,
    val onShowExtraIdRequiredInfoClick: (String) -> Unit,
) {
    /**
     * The empty companion gives extension functions a receiver on the type itself.
     */
    companion object
}
