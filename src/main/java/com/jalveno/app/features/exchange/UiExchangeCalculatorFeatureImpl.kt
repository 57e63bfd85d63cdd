/*
 * Turns API-level calculator parameters into a navigation screen for CalculatorFragment.
 * getFragmentScreen does not build the fragment. It stores a lambda in AnimatedScreen that calls
 * createFragment when invoked, and the params are converted with toScreenParams only at that
 * point. Currency values are copied field by field into CalculatorCurrency, and absent coins stay
 * null.
 */
package com.jalveno.app.features.exchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.features.exchange.ui.calculator.CalculatorCurrency
import com.jalveno.app.features.exchange.ui.calculator.CalculatorFragment
import com.jalveno.app.features.exchange.ui.calculator.CalculatorScreenParams
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import com.jalveno.app.ui.api.exchange.calculator.entity.ExchangeCalculatorParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiExchangeCalculatorFeatureImpl @Inject constructor() : UiExchangeCalculatorFeature {

    override fun getFragmentScreen(
        params: ExchangeCalculatorParams,
        animation: Animation?
    ): AnimatedScreen {
        // A null animation becomes Animation(0, 0). The params are captured by the lambda, so each
        // invocation builds a fresh fragment from the same values.
        return AnimatedScreen(
            animation = animation ?: Animation(0, 0),
            createFragment = { fragmentManager: FragmentFactory ->
                createFragment(params, fragmentManager)
            },
        )
    }

    private fun createFragment(params: ExchangeCalculatorParams, fragmentManager: FragmentFactory): Fragment {
        return CalculatorFragment.newInstance(params.toScreenParams())
    }
}

/**
 * fromAmount is passed through unchanged, and a null fromCoin or toCoin yields null rather than a
 * currency value.
 */
internal fun ExchangeCalculatorParams.toScreenParams(): CalculatorScreenParams {
    return CalculatorScreenParams(
        showBackButton = showBackButton,
        fromCoin = exchangeCalcParams.fromCoin?.toEntity(),
        fromAmount = exchangeCalcParams.fromAmount,
        toCoin = exchangeCalcParams.toCoin?.toEntity(),
    )
}

/**
 * Each listed field is copied by name, so a Currency field not listed here does not reach the
 * screen.
 */
private fun Currency.toEntity(): CalculatorCurrency {
    return CalculatorCurrency(
        name = name,
        ticker = ticker,
        tickerUpper = tickerUpper,
        fullName = fullName,
        iconUrl = iconUrl,
        enabled = enabled,
        enabledFrom = enabledFrom,
        enabledTo = enabledTo,
        fixedRateEnabled = fixedRateEnabled,
        extraIdName = extraIdName,
        network = network,
        transactionUrl = transactionUrl,
        popularity = popularity,
        primaryColorNetwork = primaryColorNetwork,
        secondaryColorNetwork = secondaryColorNetwork,
        coin = coin
    )
}
