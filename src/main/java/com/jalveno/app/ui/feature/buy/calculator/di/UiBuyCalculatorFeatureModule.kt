package com.jalveno.app.ui.feature.buy.calculator.di

import com.jalveno.app.ui.api.buy.calculator.UiBuyCalculatorFeature
import com.jalveno.app.ui.feature.buy.calculator.UiBuyCalculatorFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind

/**
 * A function object, so module { } can take it directly as the configuration block.
 */
internal object UiBuyCalculatorFeatureModule : (Module) -> Unit {
    private fun configure(builder: Module) {
        // Bind the feature interface to its implementation
        builder.bind(UiBuyCalculatorFeature::class)
            .toClass(UiBuyCalculatorFeatureImpl::class)
    }

    override operator fun invoke(builder: Module) {
        configure(builder)
    }
}
