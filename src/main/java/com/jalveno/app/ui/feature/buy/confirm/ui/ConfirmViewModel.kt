package com.jalveno.app.ui.feature.buy.confirm.ui

import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.providers.entity.Provider
import com.jalveno.app.ui.feature.buy.confirm.R

private val BuyCalculatorState.currencyName: String
    get() = initialData.currencies.currencyName

/**
 * Null when the currencies carry no network; otherwise uppercased, e.g. "erc20" gives "ERC20".
 */
private val BuyCalculatorState.networkName: String?
    get() = initialData.currencies.network?.uppercase()

/**
 * The fee is shown in the fiat currency, uppercased, e.g. "eur" gives "EUR".
 */
private val BuyCalculatorState.feeCurrency: String
    get() = initialData.currencies.fiat.uppercase()

/**
 * An exhaustive when with no else, so a new Provider subtype will not compile until it is mapped
 * here; null means no logo drawable.
 */
private val Provider.logoRes: Int?
    get() = when (this) {
        is Provider.Transak -> R.drawable.ic_provider_transak
        is Provider.Banxa -> R.drawable.ic_provider_banxa
        is Provider.Brla -> R.drawable.ic_provider_brla
        is Provider.Topper -> R.drawable.ic_provider_topper
        is Provider.Unlimit -> R.drawable.ic_provider_unlimit
        is Provider.Voltex -> R.drawable.ic_provider_voltex
        is Provider.Wert -> R.drawable.ic_provider_wert
        is Provider.DrareRa -> R.drawable.ic_provider_drarera
        is Provider.Skrill -> R.drawable.ic_provider_skrill
        is Provider.Paybis -> R.drawable.ic_provider_paybis
        is Provider.Simplex -> R.drawable.ic_provider_simplex
        is Provider.Switchere -> R.drawable.ic_provider_switchere
        is Provider.Revolut -> R.drawable.ic_provider_revolut
        is Provider.Itez,
        is Provider.Swell,
        is Provider.Wyre,
        is Provider.Coinify,
        is Provider.Latamex,
        is Provider.Indacoin -> {
            // These providers have no bundled logo and give the same null result as Unknown.
            null
        }
        is Provider.Unknown -> null
    }

private val PaymentMethod.logo: PaymentMethodType.Logo
    get() {
        return when (this) {
            PaymentMethod.Card -> PaymentMethodType.Logo.Card
            // BankTransfer has no logo and throws IllegalStateException here, so callers must
            // exclude it before reading logo.
            PaymentMethod.BankTransfer -> error("Bank transfer is not a Logo payment method")
            PaymentMethod.AstroPay -> PaymentMethodType.Logo.AstroPay
            PaymentMethod.Simplex -> PaymentMethodType.Logo.Simplex
            PaymentMethod.GooglePay -> PaymentMethodType.Logo.GooglePay
            PaymentMethod.Ideal -> PaymentMethodType.Logo.Ideal
            PaymentMethod.Interac -> PaymentMethodType.Logo.Interac
            PaymentMethod.Oxxo -> PaymentMethodType.Logo.Oxxo
            PaymentMethod.Pix -> PaymentMethodType.Logo.Pix
            PaymentMethod.PayPal -> PaymentMethodType.Logo.PayPal
            PaymentMethod.Revolut -> PaymentMethodType.Logo.Revolut
            PaymentMethod.Sofort -> PaymentMethodType.Logo.Sofort
            PaymentMethod.Sbp -> PaymentMethodType.Logo.Sbp
            PaymentMethod.Codi -> PaymentMethodType.Logo.Codi
            PaymentMethod.Spei -> PaymentMethodType.Logo.Spei
            PaymentMethod.YellowCard -> PaymentMethodType.Logo.YellowCard
            PaymentMethod.Poli -> PaymentMethodType.Logo.Poli
            PaymentMethod.Bpay -> PaymentMethodType.Logo.Bpay
            PaymentMethod.Sepa -> PaymentMethodType.Logo.Sepa
            PaymentMethod.Skrill -> PaymentMethodType.Logo.Skrill
            PaymentMethod.Venmo -> PaymentMethodType.Logo.Venmo
        }
    }
