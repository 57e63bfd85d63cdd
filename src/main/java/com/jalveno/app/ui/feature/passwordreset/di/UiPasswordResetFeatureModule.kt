/*
 * Toothpick module for the password-reset feature. It binds the UiPasswordResetFeature interface
 * to its implementation and binds ValidationInteractor to itself. Both are singletons within
 * whatever scope installs this module.
 */
package com.jalveno.app.ui.feature.passwordreset.di

import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.feature.passwordreset.UiPasswordResetFeatureImpl
import com.jalveno.app.ui.feature.passwordreset.domain.ValidationInteractor
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun passwordResetModule(): Module = module {
    bind(UiPasswordResetFeature::class)
        .toClass(UiPasswordResetFeatureImpl::class)
        .singleton()
    bind(ValidationInteractor::class)
        .singleton()
}
