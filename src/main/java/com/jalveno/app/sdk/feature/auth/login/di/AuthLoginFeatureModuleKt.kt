package com.jalveno.app.sdk.feature.auth.login.di

import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore
import com.jalveno.app.sdk.feature.auth.login.AuthLoginFeatureImpl
import com.jalveno.app.sdk.feature.auth.login.data.LoginRepositoryImpl
import com.jalveno.app.sdk.feature.auth.login.data.ReferralPromoJoinNowAuthOriginStoreImpl
import com.jalveno.app.sdk.feature.auth.login.data.network.AuthApi
import com.jalveno.app.sdk.feature.auth.login.domain.LoginRepository
import nb0.b_2
import pb0.a_2

/**
 * Builds the login feature module, registering AuthLoginFeature, AuthApi, LoginRepository and the
 * referral origin store on the builder.
 */
fun authLoginFeatureModule(): b_2 {
    return pb0.a_2.b {
        configureModule(this)
    }
}

private fun configureModule(moduleBuilder: b_2) {
    a_2.a(moduleBuilder, AuthLoginFeature::class)
        .c(AuthLoginFeatureImpl::class)
        .a()

    // AuthApi is bound through AuthApiProvider, not a class, so its base URL comes from
    // ConfigFeature.
    a_2.a(moduleBuilder, AuthApi::class)
        .e(AuthApiProvider::class)
        .b()

    a_2.a(moduleBuilder, LoginRepository::class)
        .c(LoginRepositoryImpl::class)

    a_2.a(moduleBuilder, ReferralPromoJoinNowAuthOriginStore::class)
        .c(ReferralPromoJoinNowAuthOriginStoreImpl::class)
        .a()
}
