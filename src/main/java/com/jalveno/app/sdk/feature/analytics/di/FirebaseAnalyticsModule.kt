package com.jalveno.app.sdk.feature.analytics.di

import com.jalveno.app.sdk.api.analytics.firebase.AnalyticsFirebaseFeature
import com.jalveno.app.sdk.feature.analytics.AnalyticsFirebaseFeatureImpl
import com.jalveno.app.sdk.feature.analytics.data.FirebaseRepositoryImpl
import com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository
import pb0.a_2

/**
 * Module that binds [AnalyticsFirebaseFeature] and [FirebaseRepository] to their implementations.
 */
fun analyticsModule() = a_2.b {
    // Each line binds one interface to its implementation class, so swapping an implementation
    // only touches the matching line.
    a_2.a(this, AnalyticsFirebaseFeature::class).c(AnalyticsFirebaseFeatureImpl::class).a()
    a_2.a(this, FirebaseRepository::class).c(FirebaseRepositoryImpl::class).a()
}
