package com.jalveno.app.widget.buywalletaddress

import com.jalveno.app.base.resources.TextResource

/** What the wallet address widget asks of its host (the buy flow). */
sealed interface BuyWalletAddressViewEvent {
    data object ScanAddress : BuyWalletAddressViewEvent
    data object ScanExtraId : BuyWalletAddressViewEvent
    data object OnScanResultReceived : BuyWalletAddressViewEvent
    data object ShowCpfValidationError : BuyWalletAddressViewEvent
    data object ShowBrlaLimitsError : BuyWalletAddressViewEvent
    data object ShowDontHaveAWallet : BuyWalletAddressViewEvent
    data class ShowError(val message: TextResource, val errorId: ErrorTag) : BuyWalletAddressViewEvent
    data class HideError(val errorId: ErrorTag) : BuyWalletAddressViewEvent
    data class ShowRecoverableError(val errorText: TextResource, val duration: Int, val error: ErrorTag) : BuyWalletAddressViewEvent
    data class ShowExtraIdRequiredInfo(val info: String) : BuyWalletAddressViewEvent
    /** The address is valid: the host goes on to the provider. */
    data object OnGoToProviderClick : BuyWalletAddressViewEvent
}
