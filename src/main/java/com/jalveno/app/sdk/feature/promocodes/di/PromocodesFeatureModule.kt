/*
 * Builds the Toothpick module that wires the promocodes feature: its public entry point, a log tag
 * string, the network API, the repository and the interactor. Each binding resolves to a single
 * instance within the scope.
 */
package com.jalveno.app.sdk.feature.promocodes.di

import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.feature.promocodes.PromocodesFeatureImpl
import com.jalveno.app.sdk.feature.promocodes.data.PromocodesRepositoryImpl
import com.jalveno.app.sdk.feature.promocodes.data.network.PromocodesApi
import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesInteractor
import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun promocodesFeatureModule(
    logTag: String,
) = module {
    configurePromocodesModule(logTag)
}

private fun Module.configurePromocodesModule(
    logTag: String,
) {
    bind(PromocodesFeature::class).toClass(PromocodesFeatureImpl::class).singleton()

    // Naming this plain String with LogTagName lets it be injected as the log tag without clashing
    // with any other String binding.
    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)

    // providesSingleton makes ApiProvider build the API only once, so every consumer shares that
    // instance.
    bind(PromocodesApi::class).toProvider(ApiProvider::class).providesSingleton()

    bind(PromocodesRepository::class).toClass(PromocodesRepositoryImpl::class).singleton()

    // Bound to itself, so its injectable constructor receives the repository bound above and the
    // tagged log String.
    bind(PromocodesInteractor::class).singleton()
}
