package com.jalveno.app.sdk.feature.welcomebonus.di

import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature
import com.jalveno.app.sdk.feature.welcomebonus.UserWelcomeBonusFeatureImpl
import com.jalveno.app.sdk.feature.welcomebonus.data.UserWelcomeBonusRepositoryImpl
import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusInteractor
import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

fun userWelcomeBonusModule(logTagName: String): b_2 {
    return a_2.b {
        a_2.a(this, UserWelcomeBonusFeature::class)
            .c(UserWelcomeBonusFeatureImpl::class)
            .a()

        // The plain String logTagName is told apart from other String bindings by the LogTagName
        // qualifier.
        c_2(this.a(String::class.java))
            .g(LogTagName::class)
            .d(logTagName)

        a_2.a(this, UserWelcomeBonusRepository::class)
            .c(UserWelcomeBonusRepositoryImpl::class)
            .a()

        // UserWelcomeBonusInteractor is registered by its own class, with no separate
        // implementation.
        a_2.a(this, UserWelcomeBonusInteractor::class)
            .b()
    }
}
