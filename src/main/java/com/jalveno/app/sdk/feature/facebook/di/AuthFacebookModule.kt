/*
 * Builds the Toothpick module for Facebook login, binding the feature to FacebookFeatureImpl and
 * the repository to FacebookRepositoryImpl.
 */
package com.jalveno.app.sdk.feature.facebook.di

import com.jalveno.app.sdk.api.facebook.FacebookFeature
import com.jalveno.app.sdk.feature.facebook.FacebookFeatureImpl
import com.jalveno.app.sdk.feature.facebook.data.FacebookRepositoryImpl
import com.jalveno.app.sdk.feature.facebook.domain.FacebookRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun getAuthFacebookModule() = module {
    // Every injection of FacebookFeature within the scope gets the same FacebookFeatureImpl
    // instance.
    bind(FacebookFeature::class)
        .toClass(FacebookFeatureImpl::class)
        .singleton()

    // Unlike the feature binding, this one is not a singleton.
    bind(FacebookRepository::class)
        .toClass(FacebookRepositoryImpl::class)
}
