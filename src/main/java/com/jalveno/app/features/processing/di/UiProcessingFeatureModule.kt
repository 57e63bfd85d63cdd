package com.jalveno.app.features.processing.di

import com.jalveno.app.features.processing.ui.UiProcessingFlowFeatureImpl
import com.jalveno.app.ui.api.processing.UiProcessingFlowFeature
import pb0.a_2
import pb0.c_2

fun uiProcessingFeatureModule() = a_2.b {
    c_2(a(UiProcessingFlowFeature::class.java))
        .a()
        .b(UiProcessingFlowFeatureImpl::class.java)
        .a()
}
