package com.jalveno.app.features.exchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.z_2
import com.jalveno.app.features.exchange.ui.base.ExchangeFlowFragment
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.exchange.flow.entity.ExchangeFlowParams
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject
import mb0.l_2

internal class UiExchangeFlowFeatureImpl @Inject constructor(
    private val exchangeFeatureFactory: ExchangeFeatureFactory
) : UiExchangeFlowFeature {

    /**
     * Returns null when no feature exists for this id or when that feature has no lastQuery yet,
     * so callers must handle a missing router.
     */
    override fun getFlowRouter(exchangeCalcId: String): FlowRouter? {
        val feature = exchangeFeatureFactory.get(exchangeCalcId)
        val query = feature?.lastQuery
        // The feature's value names the scope that holds its flow router
        return query?.let {
            l_2.d(query).b(FlowRouter::class.java)
        }
    }

    override fun getFragmentScreen(
        exchangeCalcId: String,
        params: ExchangeFlowParams,
        animation: Animation
    ): AnimatedScreen {
        // Creation is deferred as in the calculator screen. exchangeCalcId is captured and handed
        // unchanged to the flow fragment together with the mapped params.
        return AnimatedScreen(
            animation = animation,
            createFragment = { fragmentManager: z_2 ->
                createFragment(exchangeCalcId, params, fragmentManager)
            },
        )
    }

    private fun createFragment(
        exchangeCalcId: String,
        params: ExchangeFlowParams,
        fragmentManager: z_2
    ): Fragment {
        return ExchangeFlowFragment.newInstance(exchangeCalcId, params.toScreenParams())
    }
}
