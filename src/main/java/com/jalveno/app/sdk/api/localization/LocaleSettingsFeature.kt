/*
 * Locale settings read directly or as a StateFlow, with the derived java.util.Locale, a
 * request-based update and reset.
 */
package com.jalveno.app.sdk.api.localization

import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

interface LocaleSettingsFeature {

    val settings: LocaleSettings

    val state: StateFlow<LocaleSettings>

    val locale: Locale

    fun updateSettings(request: LocaleSettingsRequest)

    fun reset()
}
