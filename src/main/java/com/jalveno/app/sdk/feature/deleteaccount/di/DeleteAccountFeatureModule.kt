package com.jalveno.app.sdk.feature.deleteaccount.di

import com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature
import com.jalveno.app.sdk.feature.deleteaccount.DeleteAccountFeatureImpl
import com.jalveno.app.sdk.feature.deleteaccount.data.DeleteAccountRepositoryImpl
import com.jalveno.app.sdk.feature.deleteaccount.data.network.DeleteAccountApi
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountRepository
import nb0.b_2
import pb0.a
import pb0.b

// Bindings for the feature, its API, repository and event bus.
internal fun deleteAccountModule(): b_2 = b {

    // Each interface maps to its implementation. The API is built through ApiProvider, and the
    // event bus is registered under its own class.
    a(DeleteAccountFeature::class).c(DeleteAccountFeatureImpl::class).a()

    a(DeleteAccountApi::class).e(ApiProvider::class).b()

    a(DeleteAccountRepository::class).c(DeleteAccountRepositoryImpl::class)

    a(DeleteAccountEventBus::class).b()

}
