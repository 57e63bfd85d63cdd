/*
 * Builds a Toothpick module for link shortening: FirebaseDynamicLinkShorteningFeature and
 * LinkShorteningRepository map to their implementations as singletons, and the caller's logTag
 * becomes a String named by LogTagName.
 */
package com.jalveno.app.sdk.feature.linksshortening.di

import com.jalveno.app.sdk.api.firebase.FirebaseDynamicLinkShorteningFeature
import com.jalveno.app.sdk.feature.linksshortening.FirebaseDynamicLinksShorteningFeatureImpl
import com.jalveno.app.sdk.feature.linksshortening.data.LinkShorteningRepositoryImpl
import com.jalveno.app.sdk.feature.linksshortening.domain.LinkShorteningRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun firebaseDynamicLinksShorteningFeatureModule(logTag: String) = module {
    // feature
    bind(FirebaseDynamicLinkShorteningFeature::class)
        .toClass(FirebaseDynamicLinksShorteningFeatureImpl::class).singleton()

    // constants
    bind(String::class).withName(LogTagName::class).toInstance(logTag)
    // data
    bind(LinkShorteningRepository::class).toClass(LinkShorteningRepositoryImpl::class).singleton()
}
