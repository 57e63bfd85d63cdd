/*
 * Closed set of payment method kinds: a More marker, a fixed enum of logos, and a bank transfer
 * carrying a country image resource id.
 */
package com.jalveno.app.compose.feature.buy

sealed interface PaymentMethodType {
    data object More : PaymentMethodType
    /**
     * Unknown has no drawable: toDrawableResId returns null for it, so nothing is drawn.
     */
    enum class Logo : PaymentMethodType {
        Ach,
        AstroPay,
        Bpay,
        Card,
        Codi,
        GbpBankTransfer,
        GooglePay,
        Ideal,
        Interac,
        Oxxo,
        PayId,
        PayPal,
        Piastrix,
        Pix,
        Poli,
        Revolut,
        Sbp,
        Sepa,
        Simplex,
        Skrill,
        Sofort,
        Spei,
        Venmo,
        WireTransfer,
        YellowCard,
        Unknown
    }

    /**
     * countryLogo is passed straight to painterResource, so it must be a drawable resource id.
     */
    data class BankTransfer(val countryLogo: Int) : PaymentMethodType
}
