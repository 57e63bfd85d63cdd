package com.jalveno.app.ui.feature.feedback.rateus.di

import com.jalveno.app.ui.api.feedback.rateus.UiFeedbackRateUsFeature
import com.jalveno.app.ui.feature.feedback.rateus.UiFeedbackRateUsFeatureImpl
import nb0.b_2
import pb0.a_2

internal fun feedbackRateUsModule(): b_2 = a_2.b { it.bindFeature() }

/**
 * Pairs UiFeedbackRateUsFeature with UiFeedbackRateUsFeatureImpl inside the given module.
 */
private fun b_2.bindFeature() {
    a_2.a(this, UiFeedbackRateUsFeature::class)
        .c(UiFeedbackRateUsFeatureImpl::class)
        .a()
}
