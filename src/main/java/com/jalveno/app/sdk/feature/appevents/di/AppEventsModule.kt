/*
 * Builds a Toothpick module with one binding: AppEventsFeature resolves to AppEventsFeatureImpl as
 * a singleton, so injections within the scope share one instance.
 */
package com.jalveno.app.sdk.feature.appevents.di

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.feature.appevents.AppEventsFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun appEventsModule(): Module {
    return module { bindAppEventsFeature() }
}

private fun Module.bindAppEventsFeature() {
    bind(AppEventsFeature::class).toClass(AppEventsFeatureImpl::class).singleton()
}
