@file:JvmName("FiatOffersResponseKt")

package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds an amount for display. When abs >= 0.01 it keeps fractionDigits decimal places: with
 * HALF_EVEN, 12.345 becomes 12.34. Smaller values keep fractionDigits significant digits instead,
 * so they never round down to zero.
 */
fun BigDecimal.roundAmount(
    fractionDigits: Int = 2,
    rounding: RoundingMode = RoundingMode.HALF_EVEN,
): BigDecimal {
    // Zero is returned unchanged and keeps its original scale.
    if (this.compareTo(BigDecimal.ZERO) == 0) {
        return this
    }

    // The threshold is fixed at 0.01 and does not follow fractionDigits.
    val thresholdFractional = BigDecimal("0.01")

    return if (this.abs() >= thresholdFractional) {
        this.setScale(
            fractionDigits,
            rounding,
        )
    } else {
        // Values below the threshold keep fractionDigits significant digits
        val scale = this.scale()
        val precision = this.precision()
        // For 0.0012345 the scale is 7 and the precision is 5, so the new scale is 7 - 5 + 2 = 4,
        // which gives 0.0012.
        val defaultScale = scale - precision + fractionDigits
        this.setScale(defaultScale, rounding)
    }
}

/**
 * Keys are matched case-sensitively. Any unlisted key gives Unknown.
 */
fun String.toPaymentMethod(): PaymentMethod {
    return when (this) {
        "dcinterac" -> PaymentMethod.Interac
        "gbpBankTransfer" -> PaymentMethod.GbpBankTransfer
        "sepaBankTransfer" -> PaymentMethod.Sepa
        "payPal" -> PaymentMethod.PayPal
        "skrill" -> PaymentMethod.Skrill
        "sofort" -> PaymentMethod.Sofort
        "piastrix" -> PaymentMethod.Piastrix
        "simplex_account" -> PaymentMethod.Simplex
        "astroPay" -> PaymentMethod.AstroPay
        "ach" -> PaymentMethod.Ach
        "pix" -> PaymentMethod.Pix
        "sbp" -> PaymentMethod.Sbp
        "bank" -> PaymentMethod.BankTransfer
        "bpay" -> PaymentMethod.Bpay
        "card" -> PaymentMethod.Card
        "codi" -> PaymentMethod.Codi
        "oxxo" -> PaymentMethod.Oxxo
        "poli" -> PaymentMethod.Poli
        "spei" -> PaymentMethod.Spei
        "ideal" -> PaymentMethod.Ideal
        "payId" -> PaymentMethod.PayId
        "venmo" -> PaymentMethod.Venmo
        "wireTransfer" -> PaymentMethod.WireTransfer
        "yellowCardBankTransfer" -> PaymentMethod.YellowCard
        "revolut" -> PaymentMethod.Revolut
        "googlePay" -> PaymentMethod.GooglePay
        else -> PaymentMethod.Unknown
    }
}

/**
 * Keep this in step with toPaymentMethod. Unknown maps to "card", so a round trip turns Unknown
 * into Card.
 */
fun PaymentMethod.toPaymentMethodKey(): String {
    return when (this) {
        PaymentMethod.Ach -> "ach"
        PaymentMethod.AstroPay -> "astroPay"
        PaymentMethod.BankTransfer -> "bank"
        PaymentMethod.Bpay -> "bpay"
        PaymentMethod.Card -> "card"
        PaymentMethod.Codi -> "codi"
        PaymentMethod.GbpBankTransfer -> "gbpBankTransfer"
        PaymentMethod.GooglePay -> "googlePay"
        PaymentMethod.Ideal -> "ideal"
        PaymentMethod.Interac -> "dcinterac"
        PaymentMethod.Oxxo -> "oxxo"
        PaymentMethod.PayId -> "payId"
        PaymentMethod.PayPal -> "payPal"
        PaymentMethod.Piastrix -> "piastrix"
        PaymentMethod.Pix -> "pix"
        PaymentMethod.Poli -> "poli"
        PaymentMethod.Revolut -> "revolut"
        PaymentMethod.Sbp -> "sbp"
        PaymentMethod.Sepa -> "sepaBankTransfer"
        PaymentMethod.Simplex -> "simplex_account"
        PaymentMethod.Skrill -> "skrill"
        PaymentMethod.Sofort -> "sofort"
        PaymentMethod.Spei -> "spei"
        PaymentMethod.Venmo -> "venmo"
        PaymentMethod.WireTransfer -> "wireTransfer"
        PaymentMethod.YellowCard -> "yellowCardBankTransfer"
        PaymentMethod.Unknown -> "card"
    }
}
