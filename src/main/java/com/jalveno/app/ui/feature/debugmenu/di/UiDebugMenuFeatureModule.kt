/*
 * Builds the Toothpick module for the debug menu feature: requests for UiDebugMenuFeature get
 * UiDebugMenuFeatureImpl, one instance per scope that installs the module.
 */
package com.jalveno.app.ui.feature.debugmenu.di

import com.jalveno.app.ui.api.debugmenu.UiDebugMenuFeature
import com.jalveno.app.ui.feature.debugmenu.UiDebugMenuFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun createDebugMenuModule() = module {
    configureDebugMenuModule()
}

private fun Module.configureDebugMenuModule() {
    bind(UiDebugMenuFeature::class)
        .toClass(UiDebugMenuFeatureImpl::class)
        .singleton()
}
