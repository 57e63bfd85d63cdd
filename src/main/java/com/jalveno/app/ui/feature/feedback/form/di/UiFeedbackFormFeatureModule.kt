/*
 * Binds UiFeedbackFormFeature to UiFeedbackFormFeatureImpl as a singleton, so each lookup in a
 * scope with this module shares one instance.
 */
package com.jalveno.app.ui.feature.feedback.form.di

import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature
import com.jalveno.app.ui.feature.feedback.form.UiFeedbackFormFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun feedbackFormModule(): Module = module {
    bind(UiFeedbackFormFeature::class)
        .toClass(UiFeedbackFormFeatureImpl::class)
        .singleton()
}
