package com.jalveno.app.ui.feature.buy.offerchoice.ui

import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.sdk.api.buy.base.entity.toUpperCoinOrTicker
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.widget.buywalletaddress.ui.paymentLogoOf
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.providers.entity.Provider
import com.jalveno.app.ui.feature.buy.offerchoice.R

import java.math.BigDecimal
import java.math.RoundingMode

import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod as SdkPaymentMethod

private const val RATE_SCALE = 8

// —> если это курс провайдера, то тут округляем вверх до 8 знаков
internal fun BuyCalculatorState.formatRate(rate: BigDecimal): String {
    val sourceCurrency = getSourceCurrency()
    // CEILING at 8 places, e.g. a rate of 0.000031251 shows as 0.00003126.
    val formattedRate =
        rate.formatMoney(RATE_SCALE, RoundingMode.CEILING, currencySign = null, thousandsSeparator = null)
    val targetCurrency = getTargetCurrency()
    return "1 $sourceCurrency ≈ $formattedRate $targetCurrency"
}

// —> округляем вниз до 8 знаков
internal fun BuyCalculatorState.formatSpendAmount(amount: BigDecimal): String {
    val formattedFiat =
        amount.formatMoney(8, RoundingMode.FLOOR, currencySign = null, thousandsSeparator = null)
    val currency = getSourceCurrency()
    return "$formattedFiat $currency"
}

internal fun BuyCalculatorState.getAmountResource(): TextResource {
    val targetCurrency = getTargetCurrency()
    val targetCurrencyPrecision = 8
    // A toAmount that doesn't parse as a number is shown as received; otherwise it is rounded up
    // at a fixed 8 places, whatever the target currency.
    val toCurrencyAmount = sourceData.fiatAmount
        .toBigDecimalOrNull()
        ?.let {
            it.formatMoney(targetCurrencyPrecision, RoundingMode.CEILING, currencySign = null, thousandsSeparator = null)
        } ?: sourceData.fiatAmount
    val obtainAmount = "$toCurrencyAmount $targetCurrency"
    // The resource takes the amount with its ticker first, then the source ticker.
    return TextResource.fromRes(
        R.string.choose_offer_amount,
        obtainAmount,
        getSourceCurrency(),
    )
}

/**
 * Null when the source currency carries no network.
 */
internal fun BuyCalculatorState.getCurrencyCode(): String? =
    sourceData.cryptoCurrency.network
        ?.uppercase()

private fun BuyCalculatorState.getSourceCurrency(): String =
    sourceData.cryptoCurrency.toUpperCoinOrTicker()

private fun BuyCalculatorState.getTargetCurrency(): String =
    sourceData.fiatCurrency.ticker
        .uppercase()

/**
 * Unknown yields 0, which is never a valid drawable id, so callers have to skip the icon for it.
 */
internal fun Provider.getProviderIcon(): Int =
    when (this) {
        is Provider.Banxa -> R.drawable.ic_provider_banxa
        is Provider.Coinify -> R.drawable.ic_provider_coinify
        is Provider.Indacoin -> R.drawable.ic_provider_indacoin
        is Provider.Itez -> R.drawable.ic_provider_itez
        is Provider.Latamex -> R.drawable.ic_provider_latamex
        is Provider.DrareRa -> R.drawable.ic_provider_drarera
        is Provider.Simplex -> R.drawable.ic_provider_simplex
        is Provider.Swell -> R.drawable.ic_provider_swell
        is Provider.Switchere -> R.drawable.ic_provider_switchere
        is Provider.Wert -> R.drawable.ic_provider_wert
        is Provider.Wyre -> R.drawable.ic_provider_wyre
        is Provider.Transak -> R.drawable.ic_provider_transak
        is Provider.Unlimit -> R.drawable.ic_provider_unlimit
        is Provider.Topper -> R.drawable.ic_provider_topper
        is Provider.Brla -> R.drawable.ic_provider_brla
        is Provider.Revolut -> R.drawable.ic_provider_revolut
        is Provider.Skrill -> R.drawable.ic_provider_skrill
        is Provider.Paybis -> R.drawable.ic_provider_paybis
        is Provider.Voltex -> R.drawable.ic_provider_voltex
        is Provider.Unknown -> 0
    }

/**
 * The methods' logos as the buy flow shows them (a bank transfer shows the flag placeholder: no country art here).
 */
internal fun SdkPaymentMethod.toPaymentMethod(): PaymentMethodType = when (this) {
    SdkPaymentMethod.BankTransfer -> PaymentMethodType.BankTransfer(R.drawable.flag_placeholder)
    else -> paymentLogoOf()
}
