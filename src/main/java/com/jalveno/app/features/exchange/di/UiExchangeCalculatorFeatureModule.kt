/*
 * Builds a Toothpick module that binds UiExchangeCalculatorFeature to
 * UiExchangeCalculatorFeatureImpl as a singleton, using Kotlin class references, so the scope that
 * installs it hands out one shared instance.
 */
package com.jalveno.app.features.exchange.di

import com.jalveno.app.features.exchange.UiExchangeCalculatorFeatureImpl
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun calculatorFeatureModule(): Module = module { bindCalculatorFeature(this) }

private fun bindCalculatorFeature(
    module: Module
) {
    module.bind(UiExchangeCalculatorFeature::class)
        .toClass(UiExchangeCalculatorFeatureImpl::class)
        .singleton()
}
