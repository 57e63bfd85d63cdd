package com.jalveno.app.sdk.feature.customerio.di

import com.jalveno.app.sdk.api.customerio.CustomerIOFeature
import com.jalveno.app.sdk.feature.customerio.CustomerIOFeatureImpl
import com.jalveno.app.sdk.feature.customerio.data.CustomerIORepositoryImpl
import com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository
import io.customer.sdk.CustomerIO
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Sets up the Toothpick bindings for the feature. CustomerIOProvider supplies the CustomerIO
 * client, and providesSingleton makes it build the client once for sharing. The repository and
 * feature interfaces map to their implementation classes as singletons.
 */
fun customerIOFeatureModule() = module {
    bind(CustomerIO::class).toProvider(CustomerIOProvider::class).providesSingleton()

    bind(CustomerIORepository::class)
        .toClass(CustomerIORepositoryImpl::class)
        .singleton()

    bind(CustomerIOFeature::class)
        .toClass(CustomerIOFeatureImpl::class)
        .singleton()
}
