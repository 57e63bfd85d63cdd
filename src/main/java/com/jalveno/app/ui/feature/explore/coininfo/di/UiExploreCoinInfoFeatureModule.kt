/*
 * Provides a Toothpick module that binds UiExploreCoinInfoFeature to UiExploreCoinInfoFeatureImpl
 * as a singleton, so injections within a scope installing it share one instance.
 */
package com.jalveno.app.ui.feature.explore.coininfo.di

import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.feature.explore.coininfo.UiExploreCoinInfoFeatureImpl

import toothpick.config.Module

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiExploreCoinInfoFeatureModule(): Module = module {
    bind(UiExploreCoinInfoFeature::class).toClass(UiExploreCoinInfoFeatureImpl::class).singleton()
}
