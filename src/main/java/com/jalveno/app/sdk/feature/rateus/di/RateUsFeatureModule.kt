package com.jalveno.app.sdk.feature.rateus.di

import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.feature.rateus.RateUsFeatureImpl
import com.jalveno.app.sdk.feature.rateus.data.repository.RateUsRepositoryImpl
import com.jalveno.app.sdk.feature.rateus.domain.interactor.RateUsInteractor
import com.jalveno.app.sdk.feature.rateus.domain.repository.RateUsRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Provides a module for RateUs feature dependencies.
 *
 * @param logTag Tag used for logs in this feature.
 * @return Module that defines RateUs-related dependencies.
 */
public fun rateUsModule(logTag: String): Module = module {
    bind(RateUsFeature::class).toClass(RateUsFeatureImpl::class).singleton()

    // Lets the repository and interactor receive the caller's logTag through @LogTagName.
    bind<String>().withName(LogTagName::class).toInstance(logTag)

    bind(RateUsInteractor::class).singleton()

    // Singleton so the interactor and every other injection share one set of flows that
    // updatePrefsData refreshes.
    bind(RateUsRepository::class).toClass(RateUsRepositoryImpl::class).singleton()
}
