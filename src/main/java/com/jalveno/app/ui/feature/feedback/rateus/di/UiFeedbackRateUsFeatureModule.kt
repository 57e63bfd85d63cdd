/*
 * Toothpick module that binds the rate-us feature interface to its implementation as a singleton,
 * so one instance is shared in the scope where the module is installed.
 */
package com.jalveno.app.ui.feature.feedback.rateus.di

import com.jalveno.app.ui.api.feedback.rateus.UiFeedbackRateUsFeature
import com.jalveno.app.ui.feature.feedback.rateus.UiFeedbackRateUsFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun uiFeedbackRateUsFeatureModule(): Module = module {
    bind(UiFeedbackRateUsFeature::class)
        .toClass(UiFeedbackRateUsFeatureImpl::class)
        .singleton()
}
