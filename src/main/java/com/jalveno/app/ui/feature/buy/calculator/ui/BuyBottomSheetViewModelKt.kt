/*
 * Converts between the sdk PaymentMethod and the Compose PaymentMethodType in both directions.
 * Most cases map one to one onto the Logo object of the same name. BankTransfer is the exception,
 * and the reverse mapping also folds More into BankTransfer, so a round trip does not always give
 * back the starting value.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

/**
 * The when has no else branch, so a new PaymentMethod case stops this from compiling until it is
 * mapped here.
 */
internal fun PaymentMethod.toPaymentMethodType(): PaymentMethodType =
    when (this) {
        PaymentMethod.Card -> PaymentMethodType.Logo.Card
        PaymentMethod.Sepa -> PaymentMethodType.Logo.Sepa
        // BankTransfer maps to a PaymentMethodType.BankTransfer built with 0 rather than to a Logo
        // object, so that argument is always 0 whatever the source.
        PaymentMethod.BankTransfer -> PaymentMethodType.BankTransfer(0)
        PaymentMethod.AstroPay -> PaymentMethodType.Logo.AstroPay
        PaymentMethod.Bpay -> PaymentMethodType.Logo.Bpay
        PaymentMethod.GooglePay -> PaymentMethodType.Logo.GooglePay
        PaymentMethod.Ideal -> PaymentMethodType.Logo.Ideal
        PaymentMethod.Interac -> PaymentMethodType.Logo.Interac
        PaymentMethod.Oxxo -> PaymentMethodType.Logo.Oxxo
        PaymentMethod.PayPal -> PaymentMethodType.Logo.PayPal
        PaymentMethod.Pix -> PaymentMethodType.Logo.Pix
        PaymentMethod.Poli -> PaymentMethodType.Logo.Poli
        PaymentMethod.Revolut -> PaymentMethodType.Logo.Revolut
        PaymentMethod.Sbp -> PaymentMethodType.Logo.Sbp
        PaymentMethod.Simplex -> PaymentMethodType.Logo.Simplex
        PaymentMethod.Skrill -> PaymentMethodType.Logo.Skrill
        PaymentMethod.Sofort -> PaymentMethodType.Logo.Sofort
        PaymentMethod.Spei -> PaymentMethodType.Logo.Spei
        PaymentMethod.Venmo -> PaymentMethodType.Logo.Venmo
        PaymentMethod.YellowCard -> PaymentMethodType.Logo.YellowCard
        PaymentMethod.Codi -> PaymentMethodType.Logo.Codi
    }

internal fun PaymentMethodType.toPaymentMethod(): PaymentMethod =
    when (this) {
        PaymentMethodType.Logo.Card -> PaymentMethod.Card
        is PaymentMethodType.BankTransfer -> PaymentMethod.BankTransfer
        PaymentMethodType.Logo.Sepa -> PaymentMethod.Sepa
        PaymentMethodType.Logo.AstroPay -> PaymentMethod.AstroPay
        PaymentMethodType.Logo.Bpay -> PaymentMethod.Bpay
        PaymentMethodType.Logo.GooglePay -> PaymentMethod.GooglePay
        PaymentMethodType.Logo.Ideal -> PaymentMethod.Ideal
        PaymentMethodType.Logo.Interac -> PaymentMethod.Interac
        PaymentMethodType.Logo.Oxxo -> PaymentMethod.Oxxo
        PaymentMethodType.Logo.PayPal -> PaymentMethod.PayPal
        PaymentMethodType.Logo.Pix -> PaymentMethod.Pix
        PaymentMethodType.Logo.Poli -> PaymentMethod.Poli
        PaymentMethodType.Logo.Revolut -> PaymentMethod.Revolut
        PaymentMethodType.Logo.Sbp -> PaymentMethod.Sbp
        PaymentMethodType.Logo.Simplex -> PaymentMethod.Simplex
        PaymentMethodType.Logo.Skrill -> PaymentMethod.Skrill
        PaymentMethodType.Logo.Sofort -> PaymentMethod.Sofort
        PaymentMethodType.Logo.Spei -> PaymentMethod.Spei
        PaymentMethodType.Logo.Venmo -> PaymentMethod.Venmo
        PaymentMethodType.Logo.YellowCard -> PaymentMethod.YellowCard
        PaymentMethodType.Logo.Codi -> PaymentMethod.Codi
        // More has no PaymentMethod of its own and maps to BankTransfer. Since toPaymentMethodType
        // never returns More, More does not survive a round trip.
        PaymentMethodType.More -> PaymentMethod.BankTransfer
    }
