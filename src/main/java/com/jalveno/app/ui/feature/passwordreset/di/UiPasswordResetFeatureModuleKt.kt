package com.jalveno.app.ui.feature.passwordreset.di

import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.feature.passwordreset.UiPasswordResetFeatureImpl
import com.jalveno.app.ui.feature.passwordreset.domain.ValidationInteractor
import nb0.b_2
import pb0.a_2

/**
 * Module for this feature, filled in by configureModule with entries for UiPasswordResetFeature
 * and ValidationInteractor.
 */
fun passwordResetModule(): b_2 = a_2.b(::configureModule)

private fun configureModule(m: b_2) {
    a_2.a(m, UiPasswordResetFeature::class)
        .c(UiPasswordResetFeatureImpl::class)
        .a()

    a_2.a(m, ValidationInteractor::class)
        .b()
}
