/*
 * Enumerates the kinds of payment method in the buy API, with a final Unknown entry.
 */
package com.jalveno.app.sdk.api.buy.base.entity

enum class PaymentMethod {
    Ach,
    AstroPay,
    BankTransfer,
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
