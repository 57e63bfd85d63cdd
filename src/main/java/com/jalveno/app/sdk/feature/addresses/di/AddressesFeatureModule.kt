/*
 * Toothpick module for the addresses feature that binds its public feature, API, repository and
 * interactor.
 */
package com.jalveno.app.sdk.feature.addresses.di

import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.feature.addresses.AddressesFeatureImpl
import com.jalveno.app.sdk.feature.addresses.data.AddressRepositoryImpl
import com.jalveno.app.sdk.feature.addresses.data.network.AddressApi
import com.jalveno.app.sdk.feature.addresses.domain.AddressOperationsInteractor
import com.jalveno.app.sdk.feature.addresses.domain.AddressRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun addressesModule() = module {
    bind(AddressesFeature::class).toClass(AddressesFeatureImpl::class).singleton()
    // ApiProvider obtains AddressApi from ApiFactory rather than constructing it here.
    bind(AddressApi::class).toProvider(ApiProvider::class).providesSingleton()
    // Unlike the other bindings in this module, this one is not marked singleton, so it keeps no
    // single instance.
    bind(AddressRepository::class).toClass(AddressRepositoryImpl::class)

    // Bound to its own class; singleton() gives every injection point in the scope the same
    // interactor.
    bind(AddressOperationsInteractor::class).singleton()
}
