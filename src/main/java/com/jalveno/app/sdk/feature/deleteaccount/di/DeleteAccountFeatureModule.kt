/*
 * Toothpick bindings where the feature, API and event bus are each shared as one instance, while
 * the repository is built again for every injection.
 */
package com.jalveno.app.sdk.feature.deleteaccount.di

import com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature
import com.jalveno.app.sdk.feature.deleteaccount.DeleteAccountFeatureImpl
import com.jalveno.app.sdk.feature.deleteaccount.data.DeleteAccountRepositoryImpl
import com.jalveno.app.sdk.feature.deleteaccount.data.network.DeleteAccountApi
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

// Bindings for the feature, its API, repository and event bus.
internal fun deleteAccountModule() = module {

    bind(DeleteAccountFeature::class).toClass(DeleteAccountFeatureImpl::class).singleton()

    // providesSingleton keeps the first object returned by ApiProvider, so the API is built only
    // once.
    bind(DeleteAccountApi::class).toProvider(ApiProvider::class).providesSingleton()

    bind(DeleteAccountRepository::class).toClass(DeleteAccountRepositoryImpl::class)

    // A single bus instance, so events sent through it reach the stream the feature exposes.
    bind(DeleteAccountEventBus::class).singleton()

}
