package com.jalveno.app.widget.safepal.entryconfirmed.di

import com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature
import com.jalveno.app.widget.safepal.entryconfirmed.UiSafepalEntryConfirmedFeatureImpl
import pb0.a_2

/**
 * Binds UiSafepalEntryConfirmedFeature to UiSafepalEntryConfirmedFeatureImpl in the module
 * returned here.
 */
internal fun createModule() = a_2.b { module ->
    a_2.a(module, UiSafepalEntryConfirmedFeature::class)
        .c(UiSafepalEntryConfirmedFeatureImpl::class)
        .a()
}
