package com.jalveno.app.sdk.feature.appsflyer.di

import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.feature.appsflyer.AppsFlyerFeatureImpl
import com.jalveno.app.sdk.feature.appsflyer.data.AppsFlyerRepositoryImpl
import com.jalveno.app.sdk.feature.appsflyer.domain.AppsFlyerRepository
import nb0.b_2
import pb0.a
import pb0.b

// Binds the feature and repository interfaces to their implementations.
fun appsFlyerModule(): b_2 = b {
    // This binding supplies the AppsFlyerRepository that both interactors receive through their
    // @Inject constructors.
    a(AppsFlyerFeature::class).c(AppsFlyerFeatureImpl::class).a()
    a(AppsFlyerRepository::class).c(AppsFlyerRepositoryImpl::class)
}
