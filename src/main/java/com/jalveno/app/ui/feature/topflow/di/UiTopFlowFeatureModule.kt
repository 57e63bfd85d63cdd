/*
 * Toothpick module that binds UiTopFlowFeature to its stateless implementation as a singleton,
 * which looks up the router on each call.
 */
package com.jalveno.app.ui.feature.topflow.di

import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.topflow.UiTopFlowFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun topFlowModule(): Module = module {
    bind(UiTopFlowFeature::class).toClass(UiTopFlowFeatureImpl::class).singleton()
}
