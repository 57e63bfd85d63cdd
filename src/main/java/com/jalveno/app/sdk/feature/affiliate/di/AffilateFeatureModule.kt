/*
 * Toothpick module wiring the affiliate feature. The public AffiliateFeature, the interactor and
 * the Retrofit API are each kept as one shared instance, and the repository interface maps to its
 * implementation.
 */
package com.jalveno.app.sdk.feature.affiliate.di

import com.jalveno.app.sdk.api.affiliate.AffiliateFeature
import com.jalveno.app.sdk.feature.affiliate.AffiliateFeatureImpl
import com.jalveno.app.sdk.feature.affiliate.data.AffiliateRepositoryImpl
import com.jalveno.app.sdk.feature.affiliate.data.network.AffiliateApi
import com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor
import com.jalveno.app.sdk.feature.affiliate.domain.AffiliateRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun affiliateModule() = module {
    bind(AffiliateFeature::class)
        .toClass(AffiliateFeatureImpl::class)
        .singleton()

    bind(AffiliateInteractor::class)
        .singleton()

    bind(AffiliateApi::class)
        .toProvider(ApiProvider::class)
        .providesSingleton()

    // Unscoped, so Toothpick builds a new AffiliateRepositoryImpl for each injection.
    bind(AffiliateRepository::class)
        .toClass(AffiliateRepositoryImpl::class)
}
