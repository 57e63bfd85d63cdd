package com.jalveno.app.features.history.ui

import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import nb0.b_2
import pb0.a_2

fun featureModule(): b_2 {
    return a_2.b { module ->
        configureModule(module)
    }
}

private fun configureModule(module: b_2) {
    // Keyed by the UiHistoryFlowFeature interface, with UiHistoryFlowFeatureImpl as the class
    // named for it.
    val bindings = a_2.a(module, UiHistoryFlowFeature::class)
    bindings
        .c(UiHistoryFlowFeatureImpl::class)
        .a()
}
