/*
 * Exposes LocaleSettingsHolder's settings both as a StateFlow and as a direct read, republishing a
 * fresh snapshot after each applied request or on an explicit reload.
 */
package com.jalveno.app.features.localization.domain

import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import javax.inject.Inject

internal class LocaleSettingsInteractor @Inject constructor(
    private val localeSettingsHolder: LocaleSettingsHolder
) {
    /**
     * Seeded once at construction, so holder changes made elsewhere reach the flow only through
     * updateSettings or reloadSettings.
     */
    private val _settings = MutableStateFlow(localeSettingsHolder.getLocaleSettings())

    val settingsFlow: StateFlow<LocaleSettings> = _settings
    /**
     * Read from the holder on every access, so it can run ahead of settingsFlow.value until the
     * flow is republished.
     */
    val currentSettings: LocaleSettings
        get() = localeSettingsHolder.getLocaleSettings()

    /**
     * Applies a locale settings request and notifies observers.
     */
    fun updateSettings(request: LocaleSettingsRequest) {
        localeSettingsHolder.applyRequest(request)
        _settings.value = localeSettingsHolder.getLocaleSettings()
    }

    /**
     * Publishes the holder's current locale settings to observers again.
     */
    fun reloadSettings() {
        _settings.value = localeSettingsHolder.getLocaleSettings()
    }

    fun getLocale(): Locale = localeSettingsHolder.getSystemLocale()
}
