/*
 * Registers the feature implementation and ResendInteractor as singletons, so every injection of
 * ResendInteractor gets the same instance that the feature configures.
 */
package com.jalveno.app.ui.feature.checkinbox.di

import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature
import com.jalveno.app.ui.feature.checkinbox.UiCheckInboxFeatureImpl
import com.jalveno.app.ui.feature.checkinbox.domain.ResendInteractor
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun checkInboxModule(): Module = module {
    bind(UiCheckInboxFeature::class).toClass(UiCheckInboxFeatureImpl::class).singleton()
    bind(ResendInteractor::class).singleton()
}
