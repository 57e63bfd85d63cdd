/*
 * Translates between the SDK's PaymentMethod values and the UI-side PaymentMethodType, and derives
 * a display currency code from calculator state. Neither when expression has an else branch, so
 * adding a value to either type stops compilation until it is mapped here.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui

import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

/**
 * Reads the fiat ticker from the calculator's source data and uppercases it with the invariant
 * locale, so a ticker of "usd" yields "USD".
 */
internal fun BuyCalculatorState.getCurrencyCode(): String =
    sourceData.fiatCurrency.ticker.uppercase()

/**
 * Maps each value onto the Logo case of the same name, except BankTransfer. That one becomes the
 * BankTransfer data case, which carries a countryLogo argument that is always 0 here.
 */
fun PaymentMethod.toPaymentMethodType(): PaymentMethodType = when (this) {
    PaymentMethod.Ach -> PaymentMethodType.Logo.Ach
    PaymentMethod.BankTransfer -> PaymentMethodType.BankTransfer(countryLogo = 0)
    PaymentMethod.AstroPay -> PaymentMethodType.Logo.AstroPay
    PaymentMethod.Bpay -> PaymentMethodType.Logo.Bpay
    PaymentMethod.Card -> PaymentMethodType.Logo.Card
    PaymentMethod.Codi -> PaymentMethodType.Logo.Codi
    PaymentMethod.GbpBankTransfer -> PaymentMethodType.Logo.GbpBankTransfer
    PaymentMethod.GooglePay -> PaymentMethodType.Logo.GooglePay
    PaymentMethod.Ideal -> PaymentMethodType.Logo.Ideal
    PaymentMethod.Interac -> PaymentMethodType.Logo.Interac
    PaymentMethod.Oxxo -> PaymentMethodType.Logo.Oxxo
    PaymentMethod.PayId -> PaymentMethodType.Logo.PayId
    PaymentMethod.PayPal -> PaymentMethodType.Logo.PayPal
    PaymentMethod.Piastrix -> PaymentMethodType.Logo.Piastrix
    PaymentMethod.Pix -> PaymentMethodType.Logo.Pix
    PaymentMethod.Poli -> PaymentMethodType.Logo.Poli
    PaymentMethod.Revolut -> PaymentMethodType.Logo.Revolut
    PaymentMethod.Sbp -> PaymentMethodType.Logo.Sbp
    PaymentMethod.Sepa -> PaymentMethodType.Logo.Sepa
    PaymentMethod.Simplex -> PaymentMethodType.Logo.Simplex
    PaymentMethod.Skrill -> PaymentMethodType.Logo.Skrill
    PaymentMethod.Sofort -> PaymentMethodType.Logo.Sofort
    PaymentMethod.Spei -> PaymentMethodType.Logo.Spei
    PaymentMethod.Venmo -> PaymentMethodType.Logo.Venmo
    PaymentMethod.WireTransfer -> PaymentMethodType.Logo.WireTransfer
    PaymentMethod.YellowCard -> PaymentMethodType.Logo.YellowCard
    PaymentMethod.Unknown -> PaymentMethodType.Logo.Unknown
}

/**
 * Reverses toPaymentMethodType for the Logo cases, but a round trip is not guaranteed. More and
 * every BankTransfer instance, whatever its countryLogo, map to PaymentMethod.BankTransfer.
 * Converting that back yields BankTransfer(countryLogo = 0), never More.
 */
internal fun PaymentMethodType.toPaymentMethod(): PaymentMethod = when (this) {
    // More has no PaymentMethod of its own, so it maps to BankTransfer; the is check on the next
    // line matches a BankTransfer with any countryLogo value.
    PaymentMethodType.More -> PaymentMethod.BankTransfer
    is PaymentMethodType.BankTransfer -> PaymentMethod.BankTransfer
    PaymentMethodType.Logo.Ach -> PaymentMethod.Ach
    PaymentMethodType.Logo.AstroPay -> PaymentMethod.AstroPay
    PaymentMethodType.Logo.Bpay -> PaymentMethod.Bpay
    PaymentMethodType.Logo.Card -> PaymentMethod.Card
    PaymentMethodType.Logo.Codi -> PaymentMethod.Codi
    PaymentMethodType.Logo.GbpBankTransfer -> PaymentMethod.GbpBankTransfer
    PaymentMethodType.Logo.GooglePay -> PaymentMethod.GooglePay
    PaymentMethodType.Logo.Ideal -> PaymentMethod.Ideal
    PaymentMethodType.Logo.Interac -> PaymentMethod.Interac
    PaymentMethodType.Logo.Oxxo -> PaymentMethod.Oxxo
    PaymentMethodType.Logo.PayId -> PaymentMethod.PayId
    PaymentMethodType.Logo.PayPal -> PaymentMethod.PayPal
    PaymentMethodType.Logo.Piastrix -> PaymentMethod.Piastrix
    PaymentMethodType.Logo.Pix -> PaymentMethod.Pix
    PaymentMethodType.Logo.Poli -> PaymentMethod.Poli
    PaymentMethodType.Logo.Revolut -> PaymentMethod.Revolut
    PaymentMethodType.Logo.Sbp -> PaymentMethod.Sbp
    PaymentMethodType.Logo.Sepa -> PaymentMethod.Sepa
    PaymentMethodType.Logo.Simplex -> PaymentMethod.Simplex
    PaymentMethodType.Logo.Skrill -> PaymentMethod.Skrill
    PaymentMethodType.Logo.Sofort -> PaymentMethod.Sofort
    PaymentMethodType.Logo.Spei -> PaymentMethod.Spei
    PaymentMethodType.Logo.Venmo -> PaymentMethod.Venmo
    PaymentMethodType.Logo.WireTransfer -> PaymentMethod.WireTransfer
    PaymentMethodType.Logo.YellowCard -> PaymentMethod.YellowCard
    PaymentMethodType.Logo.Unknown -> PaymentMethod.Unknown
}
