package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.di

import com.jalveno.app.ui.api.referralprogram.alreadyregistered.UiAlreadyRegisteredFeature
import com.jalveno.app.ui.feature.referralprogram.alreadyregistered.UiAlreadyRegisteredFeatureImpl
import nb0.b_2
import pb0.a
import pb0.b

fun alreadyRegisteredFeatureModule(): b_2 = b {
    bindAlreadyRegisteredFeature()
}

private fun b_2.bindAlreadyRegisteredFeature() {
    a(UiAlreadyRegisteredFeature::class).c(UiAlreadyRegisteredFeatureImpl::class).a()
}
