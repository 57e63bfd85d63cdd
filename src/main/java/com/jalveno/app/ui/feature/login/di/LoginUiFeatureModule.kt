/*
 * Builds a Toothpick module that binds the login UI feature interface to its implementation as a
 * singleton, so every injection of the interface in a scope that installs this module gets one
 * shared instance.
 */
package com.jalveno.app.ui.feature.login.di

import com.jalveno.app.ui.api.login.UiLoginFeature
import com.jalveno.app.ui.feature.login.UiLoginFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun loginUiFeatureModule() = module {
    bindLoginUiFeature(this)
}

private fun bindLoginUiFeature(module: Module) {
    module.bind(UiLoginFeature::class)
        .toClass(UiLoginFeatureImpl::class)
        .singleton()
}
