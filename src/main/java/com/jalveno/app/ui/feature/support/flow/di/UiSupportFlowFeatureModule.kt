/*
 * Registers the support flow feature with Toothpick, binding the UiSupportFlowFeature interface to
 * UiSupportFlowFeatureImpl as a singleton within this module.
 */
package com.jalveno.app.ui.feature.support.flow.di

import com.jalveno.app.ui.api.support.flow.UiSupportFlowFeature
import com.jalveno.app.ui.feature.support.flow.UiSupportFlowFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun supportFlowModule(): Module = module {
    bind(UiSupportFlowFeature::class)
        .toClass(UiSupportFlowFeatureImpl::class)
        .singleton()
}
