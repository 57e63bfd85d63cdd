/*
 * Builds the Toothpick module for the deep link feature. UiDeeplinkFeature resolves to
 * UiDeeplinkFeatureImpl, and DeepLinksInteractor and LoadingOperationUiManager are singletons, so
 * within one scope the feature and the UI manager share one interactor and its loadingFlow.
 */
package com.jalveno.app.ui.feature.deeplinks.di

import com.jalveno.app.ui.api.deeplinks.UiDeeplinkFeature
import com.jalveno.app.ui.feature.deeplinks.UiDeeplinkFeatureImpl
import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor
import com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.LoadingOperationUiManager
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun createDeepLinksModule() = module {
    configureDeepLinksModule()
}

private fun Module.configureDeepLinksModule() {
    bind(UiDeeplinkFeature::class)
        .toClass(UiDeeplinkFeatureImpl::class)
        .singleton()

    bind(DeepLinksInteractor::class)
        .singleton()

    bind(LoadingOperationUiManager::class)
        .singleton()
}
