/*
 * Registers the analytics feature and FirebaseRepository with Toothpick, each bound to its
 * implementation as a singleton, so injection points within the scope share one instance of each.
 */
package com.jalveno.app.sdk.feature.analytics.di

import com.jalveno.app.sdk.api.analytics.firebase.AnalyticsFirebaseFeature
import com.jalveno.app.sdk.feature.analytics.AnalyticsFirebaseFeatureImpl
import com.jalveno.app.sdk.feature.analytics.data.FirebaseRepositoryImpl
import com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Module that binds [AnalyticsFirebaseFeature] and [FirebaseRepository] to their implementations.
 */
fun analyticsModule() = module {
    bind(AnalyticsFirebaseFeature::class).toClass(AnalyticsFirebaseFeatureImpl::class).singleton()
    bind(FirebaseRepository::class).toClass(FirebaseRepositoryImpl::class).singleton()
}
