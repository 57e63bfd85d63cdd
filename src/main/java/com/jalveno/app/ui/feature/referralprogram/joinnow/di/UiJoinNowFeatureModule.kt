package com.jalveno.app.ui.feature.referralprogram.joinnow.di

import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature
import com.jalveno.app.ui.feature.referralprogram.joinnow.UiJoinNowFeatureImpl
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
    a_2.a(module, UiJoinNowFeature::class).c(UiJoinNowFeatureImpl::class).a()
}
