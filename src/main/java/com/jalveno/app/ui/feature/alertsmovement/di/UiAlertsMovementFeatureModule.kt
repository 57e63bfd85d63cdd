package com.jalveno.app.ui.feature.alertsmovement.di

import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.feature.alertsmovement.UiMovementAlertFeatureImpl
import module.Module
import dsl.ModuleDsl

/**
 * Each call builds a new module whose only binding is the movement alert feature.
 */
fun movementAlertModule() = ModuleDsl.module { bindFeature(this) }

// Binds the feature interface to its implementation inside the module.
private fun bindFeature(builder: Module) {
    ModuleDsl.bind(builder, UiMovementAlertFeature::class)
        .to(UiMovementAlertFeatureImpl::class)
        .register()
}
