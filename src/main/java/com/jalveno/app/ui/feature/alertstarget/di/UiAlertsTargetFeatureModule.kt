/*
 * Toothpick module that binds UiTargetAlertFeature to UiTargetAlertFeatureImpl as a singleton, so
 * one instance is shared per installing scope.
 */
package com.jalveno.app.ui.feature.alertstarget.di

import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.feature.alertstarget.UiTargetAlertFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiAlertsTargetFeatureModule(): Module = module {
    bind(UiTargetAlertFeature::class)
        .toClass(UiTargetAlertFeatureImpl::class)
        .singleton()
}
