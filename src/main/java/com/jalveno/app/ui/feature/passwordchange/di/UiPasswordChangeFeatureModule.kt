/*
 * Toothpick module that binds the password change feature interface to its implementation as a
 * singleton, so injections within the scope share one instance.
 */
package com.jalveno.app.ui.feature.passwordchange.di

import com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature
import com.jalveno.app.ui.feature.passwordchange.UiPasswordChangeFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun passwordChangeModule(): Module = module {
    bind(UiPasswordChangeFeature::class).toClass(UiPasswordChangeFeatureImpl::class).singleton()
}
