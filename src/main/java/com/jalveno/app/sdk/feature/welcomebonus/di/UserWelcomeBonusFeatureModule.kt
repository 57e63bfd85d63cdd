/*
 * Builds the welcome-bonus Toothpick module. The feature, repository and interactor are
 * singletons, and the caller's log tag is bound as a String named by LogTagName.
 */
package com.jalveno.app.sdk.feature.welcomebonus.di

import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature
import com.jalveno.app.sdk.feature.welcomebonus.UserWelcomeBonusFeatureImpl
import com.jalveno.app.sdk.feature.welcomebonus.data.UserWelcomeBonusRepositoryImpl
import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusInteractor
import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun userWelcomeBonusModule(logTagName: String): Module {
    return module {
        bind(UserWelcomeBonusFeature::class)
            .toClass(UserWelcomeBonusFeatureImpl::class)
            .singleton()

        // This named binding reaches only injection points marked with LogTagName, not every
        // String request.
        bind(String::class)
            .withName(LogTagName::class)
            .toInstance(logTagName)

        bind(UserWelcomeBonusRepository::class)
            .toClass(UserWelcomeBonusRepositoryImpl::class)
            .singleton()

        // The interactor is bound to itself, so Toothpick builds it directly; one shared instance
        // feeds the feature's events.
        bind(UserWelcomeBonusInteractor::class)
            .singleton()
    }
}
