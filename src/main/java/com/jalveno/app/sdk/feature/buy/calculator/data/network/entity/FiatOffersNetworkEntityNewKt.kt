/*
 * Translates between the API's payment method names and PaymentMethod values in both directions.
 * parsePaymentMethod reads a name from a response, and toApiName produces the name for a value.
 * Matching is exact and case-sensitive, and the names mix upper case ("DCINTERAC", "BPAY") with
 * snake case.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

/**
 * Returns null for any name not listed, including a different casing such as "Card".
 * OfferDtoNew.toData drops those nulls through mapNotNull instead of failing.
 */
internal fun String.parsePaymentMethod(): PaymentMethod? {
    return when(this){
        "google_pay" -> PaymentMethod.GooglePay
        "apple_pay" -> PaymentMethod.GooglePay
        "simplex_account" -> PaymentMethod.Simplex
        "card" -> PaymentMethod.Card
        "pay_pal" -> PaymentMethod.PayPal
        "revolut" -> PaymentMethod.Revolut
        "sofort" -> PaymentMethod.Sofort
        "DCINTERAC" -> PaymentMethod.Interac
        "skrill" -> PaymentMethod.Skrill
        "BPAY" -> PaymentMethod.Bpay
        "POLI" -> PaymentMethod.Poli
        "sepa_bank_transfer" -> PaymentMethod.Sepa
        "venmo" -> PaymentMethod.Venmo
        "IDEAL" -> PaymentMethod.Ideal
        "oxxo" -> PaymentMethod.Oxxo
        "spei" -> PaymentMethod.Spei
        "pix" -> PaymentMethod.Pix
        "yellow_card_bank_transfer" -> PaymentMethod.YellowCard
        "astro_pay" -> PaymentMethod.AstroPay
        "codi" -> PaymentMethod.Codi
        "sbp" -> PaymentMethod.Sbp
        "gbp_bank_transfer" -> PaymentMethod.BankTransfer
        else -> null
    }
}

/**
 * The when has no else branch, so as an expression it must cover every PaymentMethod value. Adding
 * a value to PaymentMethod stops compilation here until that value is given a name.
 */
internal fun PaymentMethod.toApiName(): String {
    return when(this){
        PaymentMethod.GooglePay -> "google_pay"
        PaymentMethod.Simplex -> "simplex_account"
        PaymentMethod.Card -> "card"
        PaymentMethod.PayPal -> "pay_pal"
        PaymentMethod.Revolut -> "revolut"
        PaymentMethod.Sofort -> "sofort"
        PaymentMethod.Interac -> "DCINTERAC"
        PaymentMethod.Skrill -> "skrill"
        PaymentMethod.Bpay -> "BPAY"
        PaymentMethod.Poli -> "POLI"
        PaymentMethod.Sepa -> "sepa_bank_transfer"
        PaymentMethod.Venmo -> "venmo"
        PaymentMethod.Ideal -> "IDEAL"
        PaymentMethod.Oxxo -> "oxxo"
        PaymentMethod.Spei -> "spei"
        PaymentMethod.Pix -> "pix"
        PaymentMethod.YellowCard -> "yellow_card_bank_transfer"
        PaymentMethod.AstroPay -> "astro_pay"
        PaymentMethod.Codi -> "codi"
        PaymentMethod.Sbp -> "sbp"
        PaymentMethod.BankTransfer -> "gbp_bank_transfer"
    }
}
