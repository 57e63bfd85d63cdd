/*
 * Toothpick module that makes the entry-confirmed feature interface resolve to its implementation,
 * so callers depend only on the API type.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.di

import com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature
import com.jalveno.app.widget.safepal.entryconfirmed.UiSafepalEntryConfirmedFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiSafepalEntryConfirmedFeatureModule(): Module = module {
    // With singleton(), every lookup within the scope that installs this module receives one
    // shared instance.
    bind(UiSafepalEntryConfirmedFeature::class)
        .toClass(UiSafepalEntryConfirmedFeatureImpl::class)
        .singleton()
}
