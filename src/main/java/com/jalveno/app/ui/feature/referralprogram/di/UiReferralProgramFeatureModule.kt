package com.jalveno.app.ui.feature.referralprogram.di

import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature
import com.jalveno.app.ui.feature.referralprogram.UiReferralProgramFeatureImpl
import nb0.b_2
import pb0.a_2

fun featureModule(): b_2 {
    return a_2.b {
        configureModule(this)
    }
}

private fun configureModule(
    module: b_2
) {
    // Pairs UiReferralProgramFeature with UiReferralProgramFeatureImpl, so the implementation must
    // keep implementing that interface.
    a_2.a(module, UiReferralProgramFeature::class).c(UiReferralProgramFeatureImpl::class).a()
}
