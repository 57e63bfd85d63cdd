/*
 * Builds the Toothpick module for buy discounts, binding the public feature to its implementation
 * and wiring up the API, repository and state bus.
 */
package com.jalveno.app.sdk.feature.buy.discounts.di

import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.feature.buy.discounts.BuyDiscountsFeatureImpl
import com.jalveno.app.sdk.feature.buy.discounts.data.DiscountsRepositoryImpl
import com.jalveno.app.sdk.feature.buy.discounts.data.network.DiscountsApi
import com.jalveno.app.sdk.feature.buy.discounts.domain.DiscountsRepository
import com.jalveno.app.sdk.feature.buy.discounts.domain.DiscountsStateEventBus
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun buyDiscountsFeatureModule(): Module = module {
    bind(BuyDiscountsFeature::class).toClass(BuyDiscountsFeatureImpl::class).singleton()
    // data
    bind(DiscountsApi::class).toProvider(ApiProvider::class).providesSingleton()
    // Unscoped, so each injection creates a new DiscountsRepositoryImpl.
    bind(DiscountsRepository::class).toClass(DiscountsRepositoryImpl::class)
    // domain
    bind(DiscountsStateEventBus::class).singleton()
}
