/*
 * The main settings screen's state as one data class, so copy can change one field while keeping
 * the rest; language and appearance are held as LcenState values, the rest as plain flags.
 */
package com.jalveno.app.features.settings.ui.main

import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.features.settings.domain.entity.Appearance
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo

internal data class SettingsViewState(
    val language: LcenState<LanguageInfo>,
    val appearance: LcenState<Appearance>,
    val showGooglePlayButton: Boolean,
    val canEraseAnonymData: Boolean,
    val isNotificationCenterWarning: Boolean,
    val isReferAFriendAvailable: Boolean,
    val isCryptoAlertsEnabled: Boolean,
    val isMyAddressesEnabled: Boolean,
)
