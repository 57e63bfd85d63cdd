package com.jalveno.app.ui.feature.buy.confirm.di

import com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature
import com.jalveno.app.ui.feature.buy.confirm.UiBuyConfirmFeatureImpl

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * A function (DiEnvScope installs uiBuyConfirmFeatureModule()), so every call builds a new module.
 */
fun uiBuyConfirmFeatureModule(): Module = module {
    bind(UiBuyConfirmFeature::class).toClass(UiBuyConfirmFeatureImpl::class).singleton()
}
