package com.jalveno.app.sdk.feature.appevents.di

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.feature.appevents.AppEventsFeatureImpl
import nb0.b_2
import pb0.a_2

fun appEventsModule(): b_2 {
    return a_2.b { bindAppEventsFeature() }
}

/**
 * Declares the module's only binding: AppEventsFeature, with AppEventsFeatureImpl as its
 * implementation.
 */
private fun b_2.bindAppEventsFeature() {
    a_2.a(this, AppEventsFeature::class).c(AppEventsFeatureImpl::class).a()
}
