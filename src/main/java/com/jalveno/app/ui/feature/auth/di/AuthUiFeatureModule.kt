/*
 * Builds the auth UI Toothpick module, binding UiAuthFlowFeature to its implementation and
 * registering both UI event providers as singletons.
 */
package com.jalveno.app.ui.feature.auth.di

import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.feature.auth.UiAuthFlowFeatureImpl
import com.jalveno.app.ui.feature.auth.ui.login.LogInUiEventsProvider
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpUiEventsProvider
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun authUiFeatureModule(): Module = module {
    bind(UiAuthFlowFeature::class).toClass(UiAuthFlowFeatureImpl::class).singleton()
    // Bound to its own class, so the scope creates the provider itself and shares one instance
    // with every injection point.
    bind(LogInUiEventsProvider::class).singleton()
    bind(SignUpUiEventsProvider::class).singleton()
}
