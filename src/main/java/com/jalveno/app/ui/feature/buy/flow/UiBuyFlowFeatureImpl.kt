/*
 * Builds the buy flow screen and finds its navigation for a given calculator id. The calculator
 * found by that id supplies a selected address, which names the Toothpick scope that holds the
 * FlowRouter. reset uses that router to unwind the flow and then logs an exit event. Screens wrap
 * a lambda that builds the fragment, and the flow params are copied field by field into
 * screen-level currency objects.
 */
package com.jalveno.app.ui.feature.buy.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.buy.flow.entity.BuyFlowParams
import com.jalveno.app.ui.feature.buy.flow.ui.BuyFlowFragment
import com.jalveno.app.ui.feature.buy.flow.ui.BuyFlowScreenParams
import com.jalveno.app.ui.feature.buy.flow.ui.CalculatorCurrency
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject
import toothpick.Toothpick

class UiBuyFlowFeatureImpl @Inject constructor(
    private val buyCalculatorsFeature: BuyCalculatorsFeature,
    private val appEventsFeature: AppEventsFeature,
): UiBuyFlowFeature {

    /**
     * Returns null when no calculator matches the id or the calculator has no selected address;
     * otherwise it opens that address's scope and takes its FlowRouter.
     */
    override fun getFlowRouter(buyCalcId: String): FlowRouter? {
        val buyCalculatorFeature = buyCalculatorsFeature.getCalculator(buyCalcId) ?: return null
        return buyCalculatorFeature.getSelectedAddress()?.let {
            Toothpick.openScope(it).getInstance(FlowRouter::class.java)
        }
    }

    override fun getFragmentScreen(
        buyCalcId: String,
        logTag: String,
        params: BuyFlowParams,
        animation: Animation?,
    ): AnimatedScreen {
        // A null animation becomes Animation(0, 0), and the fragment is built inside the lambda
        // handed to the screen rather than here.
        return AnimatedScreen(animation = animation ?: Animation(0, 0)) { factory ->
            createFragment(buyCalcId, logTag, params, factory)
        }
    }

    override fun reset(buyCalcId: String) {
        // backTo(null) runs only if a router is found, but the exit event below is logged either
        // way.
        getFlowRouter(buyCalcId)?.backTo(null)
        appEventsFeature.logEvent(AppEvent.OnBuyExitToCalculatorStep)
    }

    private fun createFragment(
        buyCalcId: String,
        logTag: String,
        params: BuyFlowParams,
        factory: FragmentFactory,
    ): Fragment {
        return BuyFlowFragment.newInstance(
            buyCalcId = buyCalcId,
            logTag = logTag,
            params = params.toScreenParams(),
        )
    }
}

/**
 * A null fiat or crypto currency in the calculator params stays null in the screen params.
 */
internal fun BuyFlowParams.toScreenParams(): BuyFlowScreenParams {
    return BuyFlowScreenParams(
        showBackButton = showBackButton,
        fiatCurrency = buyCalcParams.fiatCurrency?.toCalculatorCurrency(),
        cryptoCurrency = buyCalcParams.cryptoCurrency?.toCalculatorCurrency(),
    )
}

private fun BuyCalculatorCurrency.toCalculatorCurrency(): CalculatorCurrency {
    return CalculatorCurrency(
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
}
