/*
 * Groups every event lambda that an address-entry UI passes down to its composables. The address,
 * extra ID and CPF fields each report text changes and validation status separately, alongside
 * scan, navigation and info actions.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.runtime.Stable
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus

@Stable
data class BuyWalletAddressCallbacks(
    val onScanAddress: () -> Unit,
    val onAddressChanged: (String?) -> Unit,
    val onAddressInputClick: () -> Unit,
    val onAddressValidationStatusChange: (BuyInputValidationStatus) -> Unit,
    val onScanExtraId: () -> Unit,
    val onExtraIdChanged: (String?) -> Unit,
    val onExtraIdValidationStatusChange: (BuyInputValidationStatus) -> Unit,
    val onCpfValueChanged: (String?) -> Unit,
    val onCpfValidationStatusChange: (BuyInputValidationStatus) -> Unit,
    val onDontHaveAWallet: () -> Unit,
    val onGoToProviderClick: () -> Unit,
    val onSetDestinationExtraIdRequired: (Boolean) -> Unit,
    val onShowExtraIdRequiredInfoClick: () -> Unit,
) {
    /**
     * The empty companion lets other code declare extensions on
     * BuyWalletAddressCallbacks.Companion.
     */
    companion object;
}
