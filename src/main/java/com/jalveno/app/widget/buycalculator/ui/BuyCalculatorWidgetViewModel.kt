package com.jalveno.app.widget.buycalculator.ui

import androidx.compose.runtime.Stable
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.PaymentMethodType.Logo
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams

/**
 * Only the two nullable currencies are passed on; buyCalcId is dropped.
 */
@Stable
private fun BuyCalculatorWidgetParams.toBuyCalculatorParams(): BuyCalculatorParams {
    // Arguments are positional, so this relies on BuyCalculatorParams taking fiat before crypto.
    return BuyCalculatorParams(
        fiatCurrency,
        cryptoCurrency,
    )
}

@Stable
fun PaymentMethod.toPaymentMethodType(): PaymentMethodType =
    when (this) {
        PaymentMethod.AstroPay -> Logo.AstroPay
        PaymentMethod.Bpay -> Logo.Bpay
        // BankTransfer is the only method that does not map to a Logo; it is built with 0.
        PaymentMethod.BankTransfer -> PaymentMethodType.BankTransfer(0)
        PaymentMethod.GbpBankTransfer -> Logo.GbpBankTransfer
        PaymentMethod.GooglePay -> Logo.GooglePay
        PaymentMethod.Card -> Logo.Card
        PaymentMethod.Revolut -> Logo.Revolut
        PaymentMethod.Simplex -> Logo.Simplex
        PaymentMethod.Skrill -> Logo.Skrill
        PaymentMethod.Unknown -> Logo.Unknown
        PaymentMethod.Ach -> Logo.Ach
        PaymentMethod.Codi -> Logo.Codi
        PaymentMethod.Ideal -> Logo.Ideal
        PaymentMethod.Interac -> Logo.Interac
        PaymentMethod.Oxxo -> Logo.Oxxo
        PaymentMethod.PayId -> Logo.PayId
        PaymentMethod.PayPal -> Logo.PayPal
        PaymentMethod.Piastrix -> Logo.Piastrix
        PaymentMethod.Pix -> Logo.Pix
        PaymentMethod.Poli -> Logo.Poli
        PaymentMethod.Sbp -> Logo.Sbp
        PaymentMethod.Sepa -> Logo.Sepa
        PaymentMethod.Sofort -> Logo.Sofort
        PaymentMethod.Spei -> Logo.Spei
        PaymentMethod.Venmo -> Logo.Venmo
        PaymentMethod.WireTransfer -> Logo.WireTransfer
        PaymentMethod.YellowCard -> Logo.YellowCard
    }
