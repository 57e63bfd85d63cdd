/*
 * Builds a Toothpick module that binds UiAlertsListFeature to UiAlertsListFeatureImpl as a
 * singleton. Every injection in a scope holding this module therefore shares one instance.
 */
package com.jalveno.app.ui.feature.alertslist.di

import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.feature.alertslist.UiAlertsListFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun alertsListFeatureModule(): Module {
    return module {
        bindFeature()
    }
}

private fun Module.bindFeature() {
    bind(UiAlertsListFeature::class)
        .toClass(UiAlertsListFeatureImpl::class)
        .singleton()
}
