package com.jalveno.app.features.settings.ui

import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import nb0.b_2
import pb0.a
import pb0.b

/**
 * Other modules see UiSettingsFlowFeature; UiSettingsFlowFeatureImpl stays behind that interface.
 */
fun module(): b_2 =
    b {
        // Exposes
        // ---------------------------------------------------------------------------------------------
        a(UiSettingsFlowFeature::class)
            .c(UiSettingsFlowFeatureImpl::class).a()
    }
