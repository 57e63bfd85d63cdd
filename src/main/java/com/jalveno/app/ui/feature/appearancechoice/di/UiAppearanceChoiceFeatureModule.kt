/*
 * Builds a Toothpick module binding the UiAppearanceChoiceFeature interface to
 * UiAppearanceChoiceFeatureImpl, so injecting the interface yields that class.
 */
package com.jalveno.app.ui.feature.appearancechoice.di

import com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature
import com.jalveno.app.ui.feature.appearancechoice.UiAppearanceChoiceFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

private fun bindFeature(module: Module) {
    // singleton() shares one instance within the scope that installs this module.
    module.bind(UiAppearanceChoiceFeature::class)
        .toClass(UiAppearanceChoiceFeatureImpl::class)
        .singleton()
}

fun uiAppearanceChoiceFeatureModule(): Module = module {
    bindFeature(this)
}
