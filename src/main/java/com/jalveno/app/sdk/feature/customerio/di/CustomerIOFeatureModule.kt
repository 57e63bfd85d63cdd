package com.jalveno.app.sdk.feature.customerio.di

import com.jalveno.app.sdk.api.customerio.CustomerIOFeature
import com.jalveno.app.sdk.feature.customerio.CustomerIOFeatureImpl
import com.jalveno.app.sdk.feature.customerio.data.CustomerIORepositoryImpl
import com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository
import k40.f_2
import nb0.b_2
import pb0.a_2

/**
 * The client binding comes from CustomerIOProvider.get, not a constructor, so config is read when
 * it is first requested.
 */
internal fun createModule(): b_2 = a_2.b { module ->
    a_2.a(module, f_2::class).e(CustomerIOProvider::class).b()

    // Repository and feature interfaces bind to their internal implementations.
    a_2.a(module, CustomerIORepository::class)
        .c(CustomerIORepositoryImpl::class)
        .a()

    a_2.a(module, CustomerIOFeature::class)
        .c(CustomerIOFeatureImpl::class)
        .a()
}
