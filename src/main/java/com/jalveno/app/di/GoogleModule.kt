package com.jalveno.app.di

import com.jalveno.app.GoogleFeatureImpl
import com.jalveno.app.data.GoogleRepositoryImpl
import com.jalveno.app.domain.GoogleRepository
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.google.android.gms.auth.api.signin.GoogleSignInClient

import pb0.a
import pb0.b

fun googleModule() = b {
    a(GoogleFeature::class).c(GoogleFeatureImpl::class).a()
    a(GoogleRepository::class).c(GoogleRepositoryImpl::class)
    // GoogleSignInClient comes from GoogleSignInClientProvider, whose get() builds a fresh client
    // from the injected Context each call.
    a(GoogleSignInClient::class.java).d(GoogleSignInClientProvider::class.java).b()
}
