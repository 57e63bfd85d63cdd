/*
 * Builds a Toothpick module that binds DeprecatedHistoryFeature to DeprecatedHistoryFeatureImpl
 * and binds HistoryStore. Both are singletons, so one instance of each is shared within the scope
 * that installs it.
 */
package com.jalveno.app.features.history.di

import com.jalveno.app.features.history.DeprecatedHistoryFeatureImpl
import com.jalveno.app.features.history.domain.redux.HistoryStore
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun historyFeatureModule() = module {
    bind(DeprecatedHistoryFeature::class).toClass(DeprecatedHistoryFeatureImpl::class).singleton()

    bind(HistoryStore::class).singleton()
}
