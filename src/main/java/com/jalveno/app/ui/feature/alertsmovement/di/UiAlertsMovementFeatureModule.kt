/*
 * Supplies a Toothpick module that binds UiMovementAlertFeature to UiMovementAlertFeatureImpl, so
 * code injected from a scope with this module gets the implementation.
 */
package com.jalveno.app.ui.feature.alertsmovement.di

import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.feature.alertsmovement.UiMovementAlertFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun movementAlertModule(): Module = module { bindFeature(this) }

// Binds the feature interface to its implementation inside the module.
private fun bindFeature(builder: Module) {
    // singleton() makes the scope reuse one instance instead of creating one per injection.
    builder.bind(UiMovementAlertFeature::class)
        .toClass(UiMovementAlertFeatureImpl::class)
        .singleton()
}
