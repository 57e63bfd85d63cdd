package com.jalveno.app.ui.feature.customtabs.di

import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.feature.customtabs.UiCustomTabsFeatureImpl
import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder
import di.Module
import dsl.bind
import dsl.module

internal fun createModule(): Module = module {
    bind(UiCustomTabsFeature::class).toClass(UiCustomTabsFeatureImpl::class).singleton()

    // Must stay a singleton; ScreenProvider reads the session that CustomTabsInitializer writes,
    // and separate instances would leave it null.
    bind(SessionHolder::class).singleton()
}
