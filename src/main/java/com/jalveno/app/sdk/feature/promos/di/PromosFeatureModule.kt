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
import injection.DiModule
import binding.BindingBuilder
import binding.ModuleFactory

fun promosFeatureModule(logTag: String): DiModule = ModuleFactory.create {

    // SDK API
    BindingBuilder(bind(PromosFeature::class.java))
        .singleton()
        .to(PromosFeatureImpl::class.java)
        .singleton()

    // Log tag
    BindingBuilder(bind(String::class.java))
        .named(LogTagName::class)
        .toInstance(logTag)

    // Api
    bind(SafepalApi::class.java)
        .toProvider(ApiProvider::class.java)
        .inScope()

    // Both APIs come from providers that call ApiFactory. Neither is bound to a fixed instance.
    bind(ReferralPromoApi::class.java)
        .toProvider(ReferralPromoApiProvider::class.java)
        .inScope()

    // Repository
    BindingBuilder(bind(SafepalRepository::class.java))
        .singleton()
        .to(SafepalRepositoryImpl::class.java)

    BindingBuilder(bind(ReferralPromoRepository::class.java))
        .singleton()
        .to(ReferralPromoRepositoryImpl::class.java)

    // Interactor
    BindingBuilder(bind(GetParticipationStatusInteractor::class.java))
    // These three interactors get no singleton or scope call, unlike the repositories and the two
    // interactors below.
    BindingBuilder(bind(JoinSafepalPromoInteractor::class.java))
    BindingBuilder(bind(GetReferralPromoInteractor::class.java))
    BindingBuilder(bind(SafepalInteractor::class.java)).inScope()
    BindingBuilder(bind(ReferralPromoInteractor::class.java)).inScope()
}
