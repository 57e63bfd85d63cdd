package com.jalveno.app.features.exchange.di

import com.jalveno.app.features.exchange.UiExchangeFlowFeatureImpl
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import nb0.b_2
import pb0.a_2

fun flowFeatureModule(): b_2 = a_2.b { bindFlowFeature(it) }

private fun bindFlowFeature(
    module: b_2
) {
    // Binds the flow feature interface to UiExchangeFlowFeatureImpl, which needs
    // ExchangeFeatureFactory from the scope.
    a_2.a(module, UiExchangeFlowFeature::class)
        .c(UiExchangeFlowFeatureImpl::class)
        .a()
}
