package com.jalveno.app.feature.passwordchange.di

import com.jalveno.app.feature.passwordchange.PasswordChangeFeatureImpl
import com.jalveno.app.feature.passwordchange.data.PasswordChangeRepositoryImpl
import com.jalveno.app.feature.passwordchange.data.network.PasswordChangeApi
import com.jalveno.app.feature.passwordchange.domain.PasswordChangeRepository
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import nb0.b_2
import pb0.a_2

internal val passwordChangeFeatureModule: b_2
    get() = a_2.b { module ->

        // public
        a_2.a(module, PasswordChangeFeature::class).c(PasswordChangeFeatureImpl::class).a()

        // private
        a_2.a(module, PasswordChangeApi::class).e(ApiProvider::class).b()
        a_2.a(module, PasswordChangeRepository::class).c(PasswordChangeRepositoryImpl::class)

    }
