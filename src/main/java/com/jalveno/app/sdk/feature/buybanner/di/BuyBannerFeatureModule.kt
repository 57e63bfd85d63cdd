package com.jalveno.app.sdk.feature.buybanner.di

import com.jalveno.app.sdk.api.buy.buybanner.BuyBannerFeature
import com.jalveno.app.sdk.feature.buybanner.BuyBannerFeatureImpl
import com.jalveno.app.sdk.feature.buybanner.data.repository.BuyBannerDataRepositoryImpl
import com.jalveno.app.sdk.feature.buybanner.domain.interactor.BuyBannerInteractor
import com.jalveno.app.sdk.feature.buybanner.domain.repository.BuyBannerDataRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

fun createBuyBannerModule(logTag: String) = a_2.b { module: b_2 ->
    a_2.a(module, BuyBannerFeature::class).c(BuyBannerFeatureImpl::class).a()
    // Log tag for constructors that inject a @LogTagName String
    c_2(module.a(String::class.java)).g(LogTagName::class).d(logTag)
    // Interactor
    a_2.a(module, BuyBannerInteractor::class).b()
    // Repositories
    a_2.a(module, BuyBannerDataRepository::class).c(BuyBannerDataRepositoryImpl::class).a()
}
