/*
 * Builds the Toothpick module that binds UiHistoryFlowFeature to UiHistoryFlowFeatureImpl as a
 * singleton, so injections in the installing scope share one instance.
 */
package com.jalveno.app.features.history.ui

import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiHistoryFlowFeatureModule(): Module {
    return module {
        configureModule(this)
    }
}

private fun configureModule(module: Module) {
    module.bind(UiHistoryFlowFeature::class)
        .toClass(UiHistoryFlowFeatureImpl::class)
        .singleton()
}
