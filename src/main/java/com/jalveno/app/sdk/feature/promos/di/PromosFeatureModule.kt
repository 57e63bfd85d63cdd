/*
 * Builds the Toothpick module that wires the promos feature: the public PromosFeature entry point,
 * a named log tag, the two network APIs, their repositories and the interactors that use them.
 * Interactors receive the log tag through the LogTagName qualifier, and repositories and APIs
 * through their interface bindings.
 */
package com.jalveno.app.sdk.feature.promos.di

import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.feature.promos.PromosFeatureImpl
import com.jalveno.app.sdk.feature.promos.data.ReferralPromoRepositoryImpl
import com.jalveno.app.sdk.feature.promos.data.SafepalRepositoryImpl
import com.jalveno.app.sdk.feature.promos.data.network.ReferralPromoApi
import com.jalveno.app.sdk.feature.promos.data.network.SafepalApi
import com.jalveno.app.sdk.feature.promos.domain.GetParticipationStatusInteractor
import com.jalveno.app.sdk.feature.promos.domain.GetReferralPromoInteractor
import com.jalveno.app.sdk.feature.promos.domain.JoinSafepalPromoInteractor
import com.jalveno.app.sdk.feature.promos.domain.ReferralPromoInteractor
import com.jalveno.app.sdk.feature.promos.domain.ReferralPromoRepository
import com.jalveno.app.sdk.feature.promos.domain.SafepalInteractor
import com.jalveno.app.sdk.feature.promos.domain.SafepalRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun promosFeatureModule(logTag: String): Module = module {

    // SDK API
    bind(PromosFeature::class).toClass(PromosFeatureImpl::class).singleton()

    // Log tag
    bind(String::class).withName(LogTagName::class).toInstance(logTag)

    // Api
    bind(SafepalApi::class).toProvider(ApiProvider::class).providesSingleton()

    // providesSingleton caches the first object the provider returns, so ApiFactory.createApi runs
    // once per scope for each API.
    bind(ReferralPromoApi::class).toProvider(ReferralPromoApiProvider::class).providesSingleton()

    // Repository
    bind(SafepalRepository::class).toClass(SafepalRepositoryImpl::class).singleton()

    bind(ReferralPromoRepository::class).toClass(ReferralPromoRepositoryImpl::class).singleton()

    // Interactor
    bind(GetParticipationStatusInteractor::class)
    // These are bound to themselves without a scope, so each injection gets a new instance; the
    // two interactors below are singletons.
    bind(JoinSafepalPromoInteractor::class)
    bind(GetReferralPromoInteractor::class)
    bind(SafepalInteractor::class).singleton()
    bind(ReferralPromoInteractor::class).singleton()
}
