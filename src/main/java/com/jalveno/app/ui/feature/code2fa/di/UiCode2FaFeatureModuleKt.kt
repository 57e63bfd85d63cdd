package com.jalveno.app.ui.feature.code2fa.di

import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.feature.code2fa.UiCode2FaFeatureImpl

import nb0.b_2

import pb0.a_2

fun featureModule() = a_2.b {
    bindFeature()
}

private fun b_2.bindFeature() {
    // UiCode2FaFeatureImpl has an empty @Inject constructor, so it needs no dependencies.
    a_2.a(this, UiCode2FaFeature::class).c(UiCode2FaFeatureImpl::class).a()
}
