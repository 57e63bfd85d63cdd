/*
 * Builds the Toothpick module for the A/B test feature. The feature entry point, the four
 * preference-backed repositories and their interactors are all bound as singletons, and the
 * caller's log tag is bound as a String under the LogTagName qualifier. Because the repositories
 * are singletons, every consumer in the scope shares their in-memory sent flags.
 */
package com.jalveno.app.sdk.feature.ab.di

import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.feature.ab.AbTestsFeatureImpl
import com.jalveno.app.sdk.feature.ab.data.F2cSmartRoutingAbTestRepositoryImpl
import com.jalveno.app.sdk.feature.ab.data.RatesAbTestRepositoryImpl
import com.jalveno.app.sdk.feature.ab.data.WelcomeBonusAbTestRepositoryImpl
import com.jalveno.app.sdk.feature.ab.data.WelcomeScreenAbTestRepositoryImpl
import com.jalveno.app.sdk.feature.ab.domain.F2cSmartRoutingAbTestInteractor
import com.jalveno.app.sdk.feature.ab.domain.F2cSmartRoutingAbTestRepository
import com.jalveno.app.sdk.feature.ab.domain.RatesAbTestInteractor
import com.jalveno.app.sdk.feature.ab.domain.RatesAbTestRepository
import com.jalveno.app.sdk.feature.ab.domain.WelcomeBonusAbTestInteractor
import com.jalveno.app.sdk.feature.ab.domain.WelcomeBonusAbTestRepository
import com.jalveno.app.sdk.feature.ab.domain.WelcomeScreenAbTestInteractor
import com.jalveno.app.sdk.feature.ab.domain.WelcomeScreenAbTestRepository

import toothpick.config.Module

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun abTestsModule(logTag: String) = module {
    bindDependencies(logTag)
}

private fun Module.bindDependencies(logTag: String) {
    bind<AbTestsFeature>().toClass<AbTestsFeatureImpl>().singleton()
    // The qualifier keeps this String apart from any unqualified String binding, so an injection
    // point must be annotated with LogTagName to receive it.
    bind<String>().withName(LogTagName::class).toInstance(logTag)
    bind<WelcomeBonusAbTestRepository>().toClass<WelcomeBonusAbTestRepositoryImpl>().singleton()
    bind<F2cSmartRoutingAbTestRepository>().toClass<F2cSmartRoutingAbTestRepositoryImpl>().singleton()
    bind<RatesAbTestRepository>().toClass<RatesAbTestRepositoryImpl>().singleton()
    bind<WelcomeScreenAbTestRepository>().toClass<WelcomeScreenAbTestRepositoryImpl>().singleton()
    // The interactors have no interface bindings: each class is bound to itself and is injected by
    // its concrete type.
    bind<WelcomeBonusAbTestInteractor>().singleton()
    bind<RatesAbTestInteractor>().singleton()
    bind<F2cSmartRoutingAbTestInteractor>().singleton()
    bind<WelcomeScreenAbTestInteractor>().singleton()
}
