package com.jalveno.app.ui.feature.feedback.thanks.di

import com.jalveno.app.ui.api.feedback.thanks.UiFeedbackThanksFeature
import com.jalveno.app.ui.feature.feedback.thanks.UiFeedbackThanksFeatureImpl
import mm.b_2
import om.a_2
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Ties the UiFeedbackThanksFeature API type to UiFeedbackThanksFeatureImpl.
 */
fun uiFeedbackThanksFeatureModule(): Module = module {
    bind(UiFeedbackThanksFeature::class).toClass(UiFeedbackThanksFeatureImpl::class).singleton()
}
