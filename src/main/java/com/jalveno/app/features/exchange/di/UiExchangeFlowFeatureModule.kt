/*
 * Builds a Toothpick module that binds UiExchangeFlowFeature to UiExchangeFlowFeatureImpl as a
 * singleton. The implementation's ExchangeFeatureFactory must be resolvable from the same scope
 * chain.
 */
package com.jalveno.app.features.exchange.di

import com.jalveno.app.features.exchange.UiExchangeFlowFeatureImpl
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun flowFeatureModule(): Module = module { bindFlowFeature(this) }

private fun bindFlowFeature(
    module: Module
) {
    module.bind(UiExchangeFlowFeature::class)
        .toClass(UiExchangeFlowFeatureImpl::class)
        .singleton()
}
