package com.jalveno.app.sdk.api.localization

import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import i90.p0_2
import java.util.Locale

interface LocaleSettingsFeature {

    fun getSettings(): LocaleSettings

    fun getState(): p0_2

    fun getLocale(): Locale

    /**
     * Changes go through a request object rather than a LocaleSettings value.
     */
    fun updateSettings(request: LocaleSettingsRequest)

    fun reset()
}
