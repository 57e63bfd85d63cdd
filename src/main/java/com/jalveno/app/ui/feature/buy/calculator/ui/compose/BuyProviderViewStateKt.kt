/*
 * Maps each PaymentMethod to the drawable resource used to draw it, and picks a selected variant
 * when one is requested and exists. The when covers every case without an else branch, so a new
 * PaymentMethod will not compile until it is mapped here. JvmName fixes the generated class name
 * that Java callers see.
 */
@file:JvmName("BuyProviderViewStateKt")

package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.annotation.DrawableRes
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.ui.feature.buy.calculator.R

@DrawableRes
fun PaymentMethod.paymentMethodIcon(isSelected: Boolean = false): Int {
    return when (this) {
        PaymentMethod.AstroPay -> if (isSelected) R.drawable.ic_payment_astropay_selected else R.drawable.ic_payment_astropay
        // 0 is never a valid resource id, so BankTransfer gets no drawable in either selection
        // state and callers have to handle that.
        PaymentMethod.BankTransfer -> 0
        // Bpay, Ideal, Interac and Oxxo have only one drawable and ignore isSelected.
        PaymentMethod.Bpay -> R.drawable.ic_payment_bpay
        PaymentMethod.Card -> if (isSelected) R.drawable.ic_payment_card_selected else R.drawable.ic_payment_card
        PaymentMethod.Codi -> if (isSelected) R.drawable.ic_payment_codi_selected else R.drawable.ic_payment_codi
        PaymentMethod.GooglePay -> if (isSelected) R.drawable.ic_payment_google_pay_selected else R.drawable.ic_payment_google_pay
        PaymentMethod.Ideal -> R.drawable.ic_payment_ideal
        PaymentMethod.Interac -> R.drawable.ic_payment_interac
        PaymentMethod.Oxxo -> R.drawable.ic_payment_oxxo
        PaymentMethod.Paypal -> if (isSelected) R.drawable.ic_payment_paypal_selected else R.drawable.ic_payment_paypal
        PaymentMethod.Pix -> if (isSelected) R.drawable.ic_payment_pix_selected else R.drawable.ic_payment_pix
        PaymentMethod.Poli -> if (isSelected) R.drawable.ic_payment_poli_selected else R.drawable.ic_payment_poli
        PaymentMethod.Revolut -> if (isSelected) R.drawable.ic_payment_revolut_selected else R.drawable.ic_payment_revolut
        PaymentMethod.Sbp -> if (isSelected) R.drawable.ic_payment_sbp_selected else R.drawable.ic_payment_sbp
        PaymentMethod.Sepa -> if (isSelected) R.drawable.ic_payment_sepa_selected else R.drawable.ic_payment_sepa
        PaymentMethod.Simplex -> if (isSelected) R.drawable.ic_payment_simplex_selected else R.drawable.ic_payment_simplex
        PaymentMethod.Skrill -> if (isSelected) R.drawable.ic_payment_skrill_selected else R.drawable.ic_payment_skrill
        PaymentMethod.Sofort -> if (isSelected) R.drawable.ic_payment_sofort_selected else R.drawable.ic_payment_sofort
        PaymentMethod.Spei -> if (isSelected) R.drawable.ic_payment_spei_selected else R.drawable.ic_payment_spei
        PaymentMethod.Venmo -> if (isSelected) R.drawable.ic_payment_venmo_selected else R.drawable.ic_payment_venmo
        PaymentMethod.YellowCard -> if (isSelected) R.drawable.ic_payment_yellow_card_selected else R.drawable.ic_payment_yellow_card
    }
}
