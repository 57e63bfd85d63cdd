/*
 * Builds the Toothpick module that exposes the settings flow feature through its interface.
 */
package com.jalveno.app.features.settings.ui

import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiSettingsFlowFeatureModule(): Module =
    module {
        // Exposes
        // ---------------------------------------------------------------------------------------------
        bind(UiSettingsFlowFeature::class)
            .toClass(UiSettingsFlowFeatureImpl::class).singleton()
    }
