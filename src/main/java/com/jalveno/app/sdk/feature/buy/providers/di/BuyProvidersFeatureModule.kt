/*
 * Builds the Toothpick module for the buy-providers feature. It binds the public feature interface
 * to its implementation, the network API to a provider class, and the repository interface to its
 * implementation.
 */
package com.jalveno.app.sdk.feature.buy.providers.di

import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.feature.buy.providers.BuyProvidersFeatureImpl
import com.jalveno.app.sdk.feature.buy.providers.data.ProvidersRepositoryImpl
import com.jalveno.app.sdk.feature.buy.providers.data.network.ProvidersApi
import com.jalveno.app.sdk.feature.buy.providers.domain.ProvidersRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun buyProvidersFeatureModule() : Module {
  return module {
    bind(BuyProvidersFeature::class)
        .toClass(BuyProvidersFeatureImpl::class)
        .singleton()

    // With providesSingleton, ApiProvider.get runs once and that one ProvidersApi instance is
    // shared.
    bind(ProvidersApi::class)
        .toProvider(ApiProvider::class)
        .providesSingleton()

    // No scope is given here, so each injection creates a new ProvidersRepositoryImpl.
    bind(ProvidersRepository::class)
        .toClass(ProvidersRepositoryImpl::class)
  }
}
