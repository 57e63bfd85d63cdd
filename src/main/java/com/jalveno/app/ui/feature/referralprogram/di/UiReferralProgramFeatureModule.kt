/*
 * Provides a Toothpick module that binds UiReferralProgramFeature to UiReferralProgramFeatureImpl
 * as a singleton. Injections from the scope where the module is installed share one instance.
 */
package com.jalveno.app.ui.feature.referralprogram.di

import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature
import com.jalveno.app.ui.feature.referralprogram.UiReferralProgramFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiReferralProgramFeatureModule(): Module = module {
    bind(UiReferralProgramFeature::class).toClass(UiReferralProgramFeatureImpl::class).singleton()
}
