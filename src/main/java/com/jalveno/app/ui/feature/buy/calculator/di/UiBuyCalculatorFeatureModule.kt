package com.jalveno.app.ui.feature.buy.calculator.di

import com.jalveno.app.ui.api.buy.calculator.UiBuyCalculatorFeature
import com.jalveno.app.ui.feature.buy.calculator.UiBuyCalculatorFeatureImpl
import moduledsl.ModuleDsl
import modules.Module

/**
 * A function object, so ModuleDsl.module can take it directly as the configuration block.
 */
internal object UiBuyCalculatorFeatureModule : (Module) -> Unit {
    private fun configure(builder: Module) {
        // Bind the feature interface to its implementation
        ModuleDsl.bind(builder, UiBuyCalculatorFeature::class)
            .to(UiBuyCalculatorFeatureImpl::class)
            .register()
    }

    override operator fun invoke(builder: Module) {
        configure(builder)
    }
}
