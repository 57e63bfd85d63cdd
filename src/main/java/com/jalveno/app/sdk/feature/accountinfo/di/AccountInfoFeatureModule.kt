package com.jalveno.app.sdk.feature.accountinfo.di

import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.feature.accountinfo.AccountInfoFeatureImpl
import com.jalveno.app.sdk.feature.accountinfo.data.AccountInfoRepositoryImpl
import com.jalveno.app.sdk.feature.accountinfo.data.network.AccountInfoApi
import com.jalveno.app.sdk.feature.accountinfo.domain.AccountInfoRepository
import nb0.b_2
import pb0.a_2

/**
 * Wires the account-info feature, its API and its repository; the API is built through ApiProvider
 * instead of its constructor.
 */
val AccountInfoFeatureModule: b_2
    inline get() = a_2.b {
        a_2.a(this, AccountInfoFeature::class)
            .c(AccountInfoFeatureImpl::class)
            .a()

        a_2.a(this, AccountInfoApi::class)
            .e(ApiProvider::class)
            .b()

        a_2.a(this, AccountInfoRepository::class)
            .c(AccountInfoRepositoryImpl::class)
    }
