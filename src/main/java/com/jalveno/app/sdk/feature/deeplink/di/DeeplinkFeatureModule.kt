package com.jalveno.app.sdk.feature.deeplink.di

import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.feature.deeplink.DeeplinkFeatureImpl
import com.jalveno.app.sdk.feature.deeplink.data.DeeplinkRepositoryImpl
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkRepository

import nb0.b_2

import pb0.a_2

/** Binds the deep link feature, its repository and event bus. */
fun createModule(): b_2 = a_2.b { module ->
    a_2.a(module, DeeplinkFeature::class)
        .c(DeeplinkFeatureImpl::class).a()

    a_2.a(module, DeeplinkRepository::class)
        .c(DeeplinkRepositoryImpl::class).a()

    // The repository and the feature must share one DeeplinkEventBus instance, or flushed links
    // never reach getDeepLinkFlow().
    a_2.a(module, DeeplinkEventBus::class).b()
}
