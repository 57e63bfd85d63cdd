/*
 * Registers the Google sign-in bindings. The feature is one shared instance, but the repository is
 * created anew for each injection.
 */
package com.jalveno.app.di

import com.jalveno.app.GoogleFeatureImpl
import com.jalveno.app.data.GoogleRepositoryImpl
import com.jalveno.app.domain.GoogleRepository
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun googleModule() = module {
    bind(GoogleFeature::class).toClass(GoogleFeatureImpl::class).singleton()
    bind(GoogleRepository::class).toClass(GoogleRepositoryImpl::class)
    // providesSingleton() caches the provider's result, so GoogleSignInClientProvider.get() runs
    // once and every consumer gets the same client.
    bind(GoogleSignInClient::class).toProvider(GoogleSignInClientProvider::class).providesSingleton()
}
