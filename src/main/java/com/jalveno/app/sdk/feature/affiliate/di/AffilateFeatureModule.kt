package com.jalveno.app.sdk.feature.affiliate.di

import com.jalveno.app.sdk.api.affiliate.AffiliateFeature
import com.jalveno.app.sdk.feature.affiliate.AffiliateFeatureImpl
import com.jalveno.app.sdk.feature.affiliate.data.AffiliateRepositoryImpl
import com.jalveno.app.sdk.feature.affiliate.data.network.AffiliateApi
import com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor
import com.jalveno.app.sdk.feature.affiliate.domain.AffiliateRepository
import nb0.b_2
import pb0.a_2

fun affiliateModule(): b_2 = a_2.b { module ->
    a_2.a(module, AffiliateFeature::class)
        .c(AffiliateFeatureImpl::class)
        .a()

    // AffiliateInteractor is bound to itself, with no separate implementation class.
    a_2.a(module, AffiliateInteractor::class)
        .b()

    // AffiliateApi has no implementation class here; ApiProvider creates it through ApiFactory.
    a_2.a(module, AffiliateApi::class)
        .e(ApiProvider::class)
        .b()

    a_2.a(module, AffiliateRepository::class)
        .c(AffiliateRepositoryImpl::class)
}
