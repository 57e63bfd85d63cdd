/*
 * Provides two navigation pieces for the exchange flow: the FlowRouter for a given calculator id,
 * and a lazily built screen for ExchangeFlowFragment. getFlowRouter depends on state kept by
 * ExchangeFeatureFactory. The feature registered under the id supplies the name of the Toothpick
 * scope that holds the router, so that feature must exist before the call. Screen creation works
 * like the calculator feature's, but it also hands the id to the fragment and maps currencies to
 * this package's own CalculatorCurrency type.
 */
package com.jalveno.app.features.exchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.features.exchange.ui.base.CalculatorCurrency
import com.jalveno.app.features.exchange.ui.base.ExchangeFlowFragment
import com.jalveno.app.features.exchange.ui.base.ExchangeFlowScreenParams
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.exchange.flow.entity.ExchangeFlowParams
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject
import toothpick.Toothpick

internal class UiExchangeFlowFeatureImpl @Inject constructor(
    private val exchangeFeatureFactory: ExchangeFeatureFactory
) : UiExchangeFlowFeature {

    /**
     * The router of the flow that shows this calculator; that flow must be open (the exchange tab
     * opens it).
     */
    override fun getFlowRouter(exchangeCalcId: String): FlowRouter {
        // The feature's value names the scope that holds its flow router
        val scopeName = checkNotNull(exchangeFeatureFactory.get(exchangeCalcId)?.flowScopeName) {
            "No exchange flow is open for $exchangeCalcId"
        }
        // This line is reached only when a scope name was found. Toothpick.openScope creates a
        // scope by that name if none is open, so the returned router is the flow's own only if the
        // flow bound it in that scope.
        return Toothpick.openScope(scopeName).getInstance(FlowRouter::class.java)
    }

    override fun getFragmentScreen(
        exchangeCalcId: String,
        params: ExchangeFlowParams,
        animation: Animation?
    ): AnimatedScreen {
        // A null animation becomes Animation(0, 0), and the fragment is built only when
        // AnimatedScreen invokes the lambda.
        return AnimatedScreen(
            animation = animation ?: Animation(0, 0),
            createFragment = { fragmentManager: FragmentFactory ->
                createFragment(exchangeCalcId, params, fragmentManager)
            },
        )
    }

    private fun createFragment(
        exchangeCalcId: String,
        params: ExchangeFlowParams,
        fragmentManager: FragmentFactory
    ): Fragment {
        // The same exchangeCalcId used by getFlowRouter ties the fragment to that feature. The
        // params go through this file's toScreenParams.
        return ExchangeFlowFragment.newInstance(exchangeCalcId, params.toScreenParams())
    }
}

internal fun ExchangeFlowParams.toScreenParams(): ExchangeFlowScreenParams {
    return ExchangeFlowScreenParams(
        showBackButton = showBackButton,
        fromCoin = exchangeCalcParams.fromCoin?.toEntity(),
        fromAmount = exchangeCalcParams.fromAmount,
        toCoin = exchangeCalcParams.toCoin?.toEntity(),
    )
}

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
