/*
 * Registers the Toothpick bindings for this feature. The interface resolves to its implementation
 * as a singleton, and the session holder is also a singleton, so the initializer and the screen
 * provider share one held session.
 */
package com.jalveno.app.ui.feature.customtabs.di

import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.feature.customtabs.UiCustomTabsFeatureImpl
import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiCustomTabsFeatureModule(): Module = module {
    bind(UiCustomTabsFeature::class).toClass(UiCustomTabsFeatureImpl::class).singleton()

    bind(SessionHolder::class).singleton()
}
