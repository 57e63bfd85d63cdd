/*
 * Toothpick bindings for the tabs: the feature interface maps to its implementation, and
 * TabsInteractor is a singleton, so every injectee shares one interactor and its state.
 */
package com.jalveno.app.ui.feature.navigation.tabs.di

import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.feature.navigation.tabs.UiNavigationTabsFeatureImpl
import com.jalveno.app.ui.feature.navigation.tabs.domain.TabsInteractor
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun navigationTabsModule(): Module = module {
    bind<UiNavigationTabsFeature>()
        .toClass<UiNavigationTabsFeatureImpl>()
        .singleton()

    bind<TabsInteractor>().singleton()
}
