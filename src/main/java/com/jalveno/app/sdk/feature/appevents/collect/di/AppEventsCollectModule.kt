/*
 * Builds the Toothpick module that binds the app events collect feature interface to its
 * implementation, so the scope hands out one shared instance.
 */
package com.jalveno.app.sdk.feature.appevents.collect.di

import com.jalveno.app.sdk.api.appevents.collect.AppEventsCollectFeature
import com.jalveno.app.sdk.feature.appevents.AppEventsCollectFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun appEventsCollectModule() = module {
    registerFeatures()
}

private fun Module.registerFeatures() {
    bind(AppEventsCollectFeature::class)
        .toClass(AppEventsCollectFeatureImpl::class)
        .singleton()
}
