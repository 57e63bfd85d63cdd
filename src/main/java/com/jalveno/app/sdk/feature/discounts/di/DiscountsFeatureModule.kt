/*
 * Creates the Toothpick module for the discounts feature. It binds the feature interface and the
 * repository to their implementations and the interactor and store to themselves, each as a
 * singleton, and it also binds the caller's logTag.
 */
package com.jalveno.app.sdk.feature.discounts.di

import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.feature.discounts.DiscountsFeatureImpl
import com.jalveno.app.sdk.feature.discounts.data.ExchangeDiscountsRepositoryImpl
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountApplicationInteractor
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRepository
import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun discountsFeatureModule(logTag: String): Module = module {
    bind(DiscountsFeature::class)
            .toClass(DiscountsFeatureImpl::class).singleton()

    // The qualifier keeps this String apart from any other String binding;
    // ExchangeDiscountsInteractor injects it as its Log tag.
    bind(String::class)
            .withName(LogTagName::class).toInstance(logTag)

    bind(ExchangeDiscountsRepository::class)
            .toClass(ExchangeDiscountsRepositoryImpl::class).singleton()

    bind(ExchangeDiscountApplicationInteractor::class).singleton()
    bind(DiscountsReduxStore::class).singleton()
}
