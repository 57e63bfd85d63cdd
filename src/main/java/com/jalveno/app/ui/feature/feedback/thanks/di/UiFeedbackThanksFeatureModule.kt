/*
 * Returns the b_2 built by a_2.b, which chains UiFeedbackThanksFeature::class with
 * UiFeedbackThanksFeatureImpl::class through a_2.a, c and a.
 */
package com.jalveno.app.ui.feature.feedback.thanks.di

import com.jalveno.app.ui.api.feedback.thanks.UiFeedbackThanksFeature
import com.jalveno.app.ui.feature.feedback.thanks.UiFeedbackThanksFeatureImpl

import mm.b_2

import om.a_2

fun uiFeedbackThanksFeatureModule(): b_2 = a_2.b {
    a_2.a(this, UiFeedbackThanksFeature::class).c(UiFeedbackThanksFeatureImpl::class).a()
}
