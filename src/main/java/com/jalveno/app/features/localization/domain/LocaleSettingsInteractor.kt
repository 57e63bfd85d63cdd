package com.jalveno.app.features.localization.domain

import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import i90.p0_2
import i90.r0_2
import java.util.Locale
import javax.inject.Inject

internal class LocaleSettingsInteractor @Inject constructor(
    private val localeSettingsHolder: LocaleSettingsHolder
) {
    /**
     * Starts with the holder's settings at construction. Holder changes made outside
     * updateSettings reach observers only after reloadSettings.
     */
    private val _settings = r0_2.a(localeSettingsHolder.getLocaleSettings())

    val settingsFlow: p0_2<LocaleSettings> = _settings
    val currentSettings: LocaleSettings
        get() = localeSettingsHolder.getLocaleSettings()

    /**
     * Applies a locale settings request and notifies observers.
     */
    fun updateSettings(request: LocaleSettingsRequest) {
        localeSettingsHolder.applyRequest(request)
        // Publishes what the holder reports after applying the request, not the request itself.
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
