package com.jalveno.app.sdk.feature.deeplink.di

import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.feature.deeplink.DeeplinkFeatureImpl
import com.jalveno.app.sdk.feature.deeplink.data.DeeplinkRepositoryImpl
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Binds the deep link feature, its repository and event bus. */
fun deeplinkFeatureModule(): Module = module {
    bind(DeeplinkFeature::class)
        .toClass(DeeplinkFeatureImpl::class).singleton()

    bind(DeeplinkRepository::class)
        .toClass(DeeplinkRepositoryImpl::class).singleton()

    // The repository and the feature must share one DeeplinkEventBus instance, or flushed links
    // never reach deepLinkFlow.
    bind(DeeplinkEventBus::class).singleton()
}
