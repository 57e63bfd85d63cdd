/*
 * Toothpick module binding UiProcessingFlowFeature to UiProcessingFlowFeatureImpl as a singleton,
 * so a scope that installs it shares one instance.
 */
package com.jalveno.app.features.processing.di

import com.jalveno.app.features.processing.ui.UiProcessingFlowFeatureImpl
import com.jalveno.app.ui.api.processing.UiProcessingFlowFeature
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiProcessingFeatureModule() = module {
    bind(UiProcessingFlowFeature::class)
        .toClass(UiProcessingFlowFeatureImpl::class)
        .singleton()
}
