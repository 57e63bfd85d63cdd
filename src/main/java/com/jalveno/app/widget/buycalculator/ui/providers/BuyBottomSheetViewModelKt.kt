/*
 * Maps each PaymentMethod to the icon type used by the chips. The when has no else branch, so
 * adding a PaymentMethod constant stops compilation until it is mapped here.
 */
@file:JvmName("BuyBottomSheetViewModelKt")

package com.jalveno.app.widget.buycalculator.ui.providers

import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

fun PaymentMethod.toPaymentMethodType(): PaymentMethodType {
    return when (this) {
        // Bank transfer gets resource id 0 here; the view model instead builds its own
        // BankTransfer with a region-based drawable.
        PaymentMethod.BankTransfer -> PaymentMethodType.BankTransfer(resId = 0)
        // Every other method maps to a fixed Logo object of the same name.
        PaymentMethod.AstroPay -> PaymentMethodType.Logo.AstroPay
        PaymentMethod.Bpay -> PaymentMethodType.Logo.Bpay
        PaymentMethod.Card -> PaymentMethodType.Logo.Card
        PaymentMethod.Codi -> PaymentMethodType.Logo.Codi
        PaymentMethod.GooglePay -> PaymentMethodType.Logo.GooglePay
        PaymentMethod.Ideal -> PaymentMethodType.Logo.Ideal
        PaymentMethod.Interac -> PaymentMethodType.Logo.Interac
        PaymentMethod.Oxxo -> PaymentMethodType.Logo.Oxxo
        PaymentMethod.PayPal -> PaymentMethodType.Logo.PayPal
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
        PaymentMethod.YellowCard -> PaymentMethodType.Logo.YellowCard
    }
}
