package com.jalveno.app.sdk.feature.appevents.collect.di

import com.jalveno.app.sdk.api.appevents.collect.AppEventsCollectFeature
import com.jalveno.app.sdk.feature.appevents.AppEventsCollectFeatureImpl
import dsl.FeatureDsl
import modules.FeatureModule

fun appEventsCollectModule() = FeatureDsl.featureModule {
    registerFeatures()
}

private fun FeatureModule.registerFeatures() {
    // Binds the AppEventsCollectFeature interface to AppEventsCollectFeatureImpl so the module can
    // resolve it.
    FeatureDsl.bindFeature(this, AppEventsCollectFeature::class)
        .implementedBy(AppEventsCollectFeatureImpl::class)
        .register()
}
