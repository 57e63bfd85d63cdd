/*
 * Builds the Toothpick module that wires the WTP feature, its repository, the interactor and the
 * caller's log tag.
 */
package com.jalveno.app.sdk.feature.exchange.wtp.di

import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.feature.exchange.wtp.ExchangeWtpFeatureImpl
import com.jalveno.app.sdk.feature.exchange.wtp.data.WtpExperimentRepositoryImpl
import com.jalveno.app.sdk.feature.exchange.wtp.domain.WtpExperimentInteractor
import com.jalveno.app.sdk.feature.exchange.wtp.domain.WtpExperimentRepository

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun wtpExperimentModule(
    logTag: String,
): Module {
    return module { declareBindings(logTag) }
}

private fun Module.declareBindings(
    logTag: String,
) {
    // Singleton because construction launches two collectors. Each extra instance would add
    // another pair and log duplicate OnWtpSet events.
    bind(ExchangeWtpFeature::class)
        .toClass(ExchangeWtpFeatureImpl::class)
        .singleton()

    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)

    bind(WtpExperimentRepository::class)
        .toClass(WtpExperimentRepositoryImpl::class)
        .singleton()

    // Bound to its own class as a singleton, so every user shares one StateFlow and one base
    // number.
    bind(WtpExperimentInteractor::class)
        .singleton()
}
