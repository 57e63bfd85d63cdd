package com.jalveno.app.ui.feature.alertstarget.di

import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.feature.alertstarget.UiTargetAlertFeatureImpl
import nb0.b_2
import pb0.a
import pb0.b

/**
 * Only the interface type is exposed to other modules, because UiTargetAlertFeatureImpl is
 * internal.
 */
internal fun uiAlertsTargetFeatureModule(): b_2 = b {
    a(UiTargetAlertFeature::class)
        .c(UiTargetAlertFeatureImpl::class)
        .a()
}
