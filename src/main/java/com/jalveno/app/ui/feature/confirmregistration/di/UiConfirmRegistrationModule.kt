/*
 * Builds the Toothpick module that maps the confirm-registration feature interface to its
 * implementation, with a single shared instance in whatever scope installs it.
 */
package com.jalveno.app.ui.feature.confirmregistration.di

import com.jalveno.app.ui.api.auth.confirmregistration.UiConfirmRegistrationFeature
import com.jalveno.app.ui.feature.confirmregistration.UiConfirmRegistrationFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiConfirmRegistrationModule(): Module = module {
    bind(UiConfirmRegistrationFeature::class)
        .toClass(UiConfirmRegistrationFeatureImpl::class)
        .singleton()
}
