@file:JvmName("BuyWalletAddressViewModelKt")

package com.jalveno.app.widget.buywalletaddress.ui

import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.Provider

/**
 * The ticker is returned as stored, unlike the upper-cased code and name below.
 */
internal fun BuyCalculatorState.tickerOf(): String {
    val data = sourceData.cryptoCurrency
    return data.ticker
}

/**
 * Null when the source data has no code; otherwise the code is upper-cased.
 */
internal fun BuyCalculatorState.upperCaseCodeOf(): String? {
    val data = sourceData.cryptoCurrency
    return data.coin?.uppercase()
}

/**
 * Always upper-cased and never null.
 */
internal fun BuyCalculatorState.upperCaseNameOf(): String {
    val data = sourceData.cryptoCurrency
    return data.name.uppercase()
}

/**
 * Returns null for providers with no bundled icon, including Unknown, so callers must handle a
 * missing logo.
 */
internal fun Provider.providerIconOf(): Int? {
    return when (this) {
        is Provider.Banxa -> R.drawable.q1
        is Provider.Brla -> R.drawable.r1
        is Provider.DrareRa -> R.drawable.s1
        is Provider.Paybis -> R.drawable.t1
        is Provider.Revolut -> R.drawable.u1
        is Provider.Simplex -> R.drawable.v1
        is Provider.Skrill -> R.drawable.w1
        is Provider.Switchere -> R.drawable.x1
        is Provider.Topper -> R.drawable.y1
        is Provider.Transak -> R.drawable.z1
        is Provider.Unlimit -> R.drawable.A1
        is Provider.Voltex -> R.drawable.B1
        is Provider.Wert -> R.drawable.C1
        is Provider.Itez,
        is Provider.Indacoin,
        is Provider.Latamex,
        is Provider.Swell,
        is Provider.Wyre,
        is Provider.Coinify,
        is Provider.Unknown,
        -> null
    }
}

/**
 * BankTransfer throws IllegalStateException, so callers must filter it out before asking for a
 * logo. Every other method, including Unknown, maps to a Logo.
 */
internal fun PaymentMethod.paymentLogoOf(): PaymentMethodType.Logo {
    return when (this) {
        PaymentMethod.Revolut -> PaymentMethodType.Logo.Revolut
        PaymentMethod.Sbp -> PaymentMethodType.Logo.Sbp
        PaymentMethod.BankTransfer -> error("Bank transfer is not a Logo payment method")
        PaymentMethod.Card -> PaymentMethodType.Logo.Card
        PaymentMethod.GooglePay -> PaymentMethodType.Logo.GooglePay
        PaymentMethod.PayPal -> PaymentMethodType.Logo.PayPal
        PaymentMethod.Venmo -> PaymentMethodType.Logo.Venmo
        PaymentMethod.Skrill -> PaymentMethodType.Logo.Skrill
        PaymentMethod.Piastrix -> PaymentMethodType.Logo.Piastrix
        PaymentMethod.AstroPay -> PaymentMethodType.Logo.AstroPay
        PaymentMethod.Sepa -> PaymentMethodType.Logo.Sepa
        PaymentMethod.Ach -> PaymentMethodType.Logo.Ach
        PaymentMethod.GbpBankTransfer -> PaymentMethodType.Logo.GbpBankTransfer
        PaymentMethod.WireTransfer -> PaymentMethodType.Logo.WireTransfer
        PaymentMethod.Spei -> PaymentMethodType.Logo.Spei
        PaymentMethod.Bpay -> PaymentMethodType.Logo.Bpay
        PaymentMethod.Oxxo -> PaymentMethodType.Logo.Oxxo
        PaymentMethod.Poli -> PaymentMethodType.Logo.Poli
        PaymentMethod.Sofort -> PaymentMethodType.Logo.Sofort
        PaymentMethod.YellowCard -> PaymentMethodType.Logo.YellowCard
        PaymentMethod.Ideal -> PaymentMethodType.Logo.Ideal
        PaymentMethod.Codi -> PaymentMethodType.Logo.Codi
        PaymentMethod.Pix -> PaymentMethodType.Logo.Pix
        PaymentMethod.Interac -> PaymentMethodType.Logo.Interac
        PaymentMethod.PayId -> PaymentMethodType.Logo.PayId
        PaymentMethod.Simplex -> PaymentMethodType.Logo.Simplex
        PaymentMethod.Unknown -> PaymentMethodType.Logo.Unknown
    }
}
