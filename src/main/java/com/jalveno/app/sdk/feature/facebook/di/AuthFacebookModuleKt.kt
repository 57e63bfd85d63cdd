@file:JvmName("AuthFacebookModuleKt")

package com.jalveno.app.sdk.feature.facebook.di

import com.jalveno.app.sdk.api.facebook.FacebookFeature
import com.jalveno.app.sdk.feature.facebook.FacebookFeatureImpl
import com.jalveno.app.sdk.feature.facebook.data.FacebookRepositoryImpl
import com.jalveno.app.sdk.feature.facebook.domain.FacebookRepository
import mo.b_2
import oo.a_2

/**
 * Binds the public FacebookFeature and the internal FacebookRepository to their implementations.
 */
fun getAuthFacebookModule(): b_2 = a_2.b { module ->
    a_2.a(module, FacebookFeature::class)
        .c(FacebookFeatureImpl::class)
        .a()

    // Unlike the feature binding, this one has no trailing .a() call.
    a_2.a(module, FacebookRepository::class)
        .c(FacebookRepositoryImpl::class)
}
