/*
 * Builds the Toothpick module for the buy banner feature, binding the feature interface,
 * interactor and data repository as singletons and handing the caller's log tag to constructors
 * that inject it.
 */
package com.jalveno.app.sdk.feature.buybanner.di

import com.jalveno.app.sdk.api.buy.buybanner.BuyBannerFeature
import com.jalveno.app.sdk.feature.buybanner.BuyBannerFeatureImpl
import com.jalveno.app.sdk.feature.buybanner.data.repository.BuyBannerDataRepositoryImpl
import com.jalveno.app.sdk.feature.buybanner.domain.interactor.BuyBannerInteractor
import com.jalveno.app.sdk.feature.buybanner.domain.repository.BuyBannerDataRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun createBuyBannerModule(logTag: String) = module {
    // Singleton bindings yield one shared instance within the scope that installs this module.
    bind(BuyBannerFeature::class).toClass(BuyBannerFeatureImpl::class).singleton()
    // Log tag for constructors that inject a @LogTagName String
    bind(String::class).withName(LogTagName::class).toInstance(logTag)
    // Interactor
    bind(BuyBannerInteractor::class).singleton()
    // Repositories
    bind(BuyBannerDataRepository::class).toClass(BuyBannerDataRepositoryImpl::class).singleton()
}
