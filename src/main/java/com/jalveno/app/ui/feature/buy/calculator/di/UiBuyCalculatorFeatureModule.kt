package com.jalveno.app.ui.feature.buy.calculator.di

import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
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
        // The calculator screen (and the confirm screen it opens) take no calculator id: outside a
        // buy flow's scope (whose buyCalcModule binds its own) they serve the sdk's main calculator,
        // the one its unqualified BuyCalculatorFeature is.
        builder.bind(String::class)
            .withName(BuyCalcIdName::class)
            .toInstance("main")
    }

    override operator fun invoke(builder: Module) {
        configure(builder)
    }
}
