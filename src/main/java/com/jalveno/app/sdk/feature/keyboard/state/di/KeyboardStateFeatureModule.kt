/*
 * Provides the Toothpick module binding KeyboardStateFeature to KeyboardStateFeatureImpl as a
 * singleton, so setOpen callers and state readers share one flow.
 */
package com.jalveno.app.sdk.feature.keyboard.state.di

import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import com.jalveno.app.sdk.feature.keyboard.state.KeyboardStateFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun keyboardStateFeatureModule(): Module = module {
    bind(KeyboardStateFeature::class).toClass(KeyboardStateFeatureImpl::class).singleton()
}
