/*
 * Everything the wallet-address screen renders, held as one immutable snapshot; the send and get
 * sides share the nested CurrencyData shape.
 */
package com.jalveno.app.widget.buywalletaddress.ui

import kotlinx.collections.immutable.PersistentList
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeData
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.widget.buyinput.BuyInputParams

/**
 * PersistentList keeps paymentMethods immutable so snapshots compare by content; the nullable
 * extraIdState and cpfInputState let a snapshot leave those inputs out.
 */
data class BuyWalletAddressViewState(
    val sendCurrencyData: CurrencyData,
    val getCurrencyData: CurrencyData,
    val providerLogoState: ProviderLogoState,
    val paymentMethods: PersistentList<PaymentMethodType>,
    val addressState: BuyInputParams,
    val extraIdState: ExtraIdState?,
    val isDontHaveWalletButtonVisible: Boolean,
    val isConfirmButtonEnabled: Boolean,
    val isF2CProgressBarVisible: Boolean,
    val cpfInputState: BuyInputParams?,
){
    /**
     * An empty companion, which gives companion extension functions a receiver.
     */
    companion object

    /**
     * network defaults to null, and iconUrl may be null.
     */
    data class CurrencyData(
        val ticker: String,
        val amountText: String,
        val currencyName: String,
        val iconUrl: String?,
        val network: NetworkTypeData? = null,
    ){
        /**
         * An empty companion that serves as a receiver for extensions.
         */
        companion object
    }
}
