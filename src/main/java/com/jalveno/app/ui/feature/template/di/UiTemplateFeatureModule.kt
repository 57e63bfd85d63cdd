/*
 * Toothpick module that binds UiTemplateFeature to UiTemplateFeatureImpl as a singleton, so one
 * instance is shared within the installing scope.
 */
package com.jalveno.app.ui.feature.template.di

import com.jalveno.app.ui.api.template.UiTemplateFeature
import com.jalveno.app.ui.feature.template.UiTemplateFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiTemplateFeatureModule(): Module = module {
    bind(UiTemplateFeature::class).toClass(UiTemplateFeatureImpl::class).singleton()
}
