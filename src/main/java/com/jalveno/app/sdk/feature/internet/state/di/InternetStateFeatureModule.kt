/*
 * Provides the Toothpick module binding InternetStateFeature to InternetStateFeatureImpl as a
 * singleton, so one callback registration and state flow serve the scope.
 */
package com.jalveno.app.sdk.feature.internet.state.di

import com.jalveno.app.base.presentation.compose.connection.InternetStateFeature
import com.jalveno.app.sdk.feature.internet.state.InternetStateFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun internetStateFeatureModule(): Module = module {
    bind(InternetStateFeature::class).toClass(InternetStateFeatureImpl::class).singleton()
}
