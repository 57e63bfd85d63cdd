/*
 * Toothpick module that binds ClipboardFeature to ClipboardFeatureImpl as one instance per scope.
 */
package com.jalveno.app.sdk.feature.clipboard.di

import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.feature.clipboard.ClipboardFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun clipboardModule(): Module = module {
    bind(ClipboardFeature::class).toClass(ClipboardFeatureImpl::class).singleton()
}
