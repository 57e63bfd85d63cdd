/*
 * Binds the 2FA code feature interface to its implementation for Toothpick, as a singleton in the
 * scope where this module is installed.
 */
package com.jalveno.app.ui.feature.code2fa.di

import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.feature.code2fa.UiCode2FaFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiCode2FaFeatureModule() = module {
    bindFeature()
}

private fun Module.bindFeature() {
    bind(UiCode2FaFeature::class).toClass(UiCode2FaFeatureImpl::class).singleton()
}
