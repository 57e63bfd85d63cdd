/*
 * Maps UiBuyFlowFeature to UiBuyFlowFeatureImpl, giving one shared instance for each scope that
 * installs this module.
 */
package com.jalveno.app.ui.feature.buy.flow.di

import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.feature.buy.flow.UiBuyFlowFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiBuyFlowFeatureModule(): Module = module {
    bind(UiBuyFlowFeature::class).toClass(UiBuyFlowFeatureImpl::class).singleton()
}
