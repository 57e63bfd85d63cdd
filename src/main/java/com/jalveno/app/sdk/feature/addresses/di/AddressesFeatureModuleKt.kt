@file:JvmName("AddressesFeatureModuleKt")

package com.jalveno.app.sdk.feature.addresses.di

import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.feature.addresses.AddressesFeatureImpl
import com.jalveno.app.sdk.feature.addresses.data.AddressRepositoryImpl
import com.jalveno.app.sdk.feature.addresses.data.network.AddressApi
import com.jalveno.app.sdk.feature.addresses.domain.AddressOperationsInteractor
import com.jalveno.app.sdk.feature.addresses.domain.AddressRepository
import nb0.b_2
import pb0.a_2

internal fun createModule(): b_2 = a_2.b { module: b_2 ->
    a_2.a(module, AddressesFeature::class).c(AddressesFeatureImpl::class).a()
    // ApiProvider obtains AddressApi from ApiFactory rather than constructing it here.
    a_2.a(module, AddressApi::class).e(ApiProvider::class).b()
    a_2.a(module, AddressRepository::class).c(AddressRepositoryImpl::class)

    module.a(AddressOperationsInteractor::class.java).a()
}
