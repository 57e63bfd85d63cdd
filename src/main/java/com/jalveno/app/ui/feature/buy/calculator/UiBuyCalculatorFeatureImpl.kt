/*
 * Builds the buy-calculator screen for navigation. getFragmentScreen wraps a CalculatorFragment in
 * an AnimatedScreen, and the fragment gets CalculatorScreenParams converted from the incoming
 * BuyCalculatorParams. The conversion runs through toScreenParams, then buildScreenParams, then
 * toCalculatorCurrency for each currency that is present. Every field is copied unchanged.
 */
package com.jalveno.app.ui.feature.buy.calculator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.ui.api.buy.calculator.UiBuyCalculatorFeature
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorCurrency
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorFragment
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiBuyCalculatorFeatureImpl @Inject constructor() : UiBuyCalculatorFeature {

    /**
     * A null animation falls back to Animation(0, 0), so the returned screen always carries an
     * animation.
     */
    override fun getFragmentScreen(
        params: BuyCalculatorParams,
        animation: Animation?,
    ): AnimatedScreen = AnimatedScreen(animation = animation ?: Animation(0, 0)) { factory ->
        createScreen(params, factory)
    }

    private fun createScreen(params: BuyCalculatorParams, factory: FragmentFactory): Fragment =
        CalculatorFragment.newInstance(params.toScreenParams())
}

/**
 * Delegates to buildScreenParams, which reads both showBackButton and the nested buyCalcParams.
 */
internal fun BuyCalculatorParams.toScreenParams(): CalculatorScreenParams =
    buildScreenParams(this)

/**
 * Each currency stays null when absent in params.buyCalcParams, so the screen can open with
 * neither, one or both chosen.
 */
private fun buildScreenParams(params: BuyCalculatorParams): CalculatorScreenParams =
    CalculatorScreenParams(
        showBackButton = params.showBackButton,
        fiatCurrency = params.buyCalcParams.fiatCurrency?.toCalculatorCurrency(),
        cryptoCurrency = params.buyCalcParams.cryptoCurrency?.toCalculatorCurrency(),
    )

/**
 * Copies the sdk entity field for field into the Parcelable CalculatorCurrency; nullable fields
 * such as imageUrl or coin stay null.
 */
private fun BuyCalculatorCurrency.toCalculatorCurrency(): CalculatorCurrency =
    CalculatorCurrency(
        name = name,
        fullName = fullName,
        ticker = ticker,
        imageUrl = imageUrl,
        network = network,
        extraIdName = extraIdName,
        primaryColorNetwork = primaryColorNetwork,
        secondaryColorNetwork = secondaryColorNetwork,
        coin = coin,
    )
