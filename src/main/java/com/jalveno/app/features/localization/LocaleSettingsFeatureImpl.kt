/*
 * Exposes locale settings to the app by forwarding each member to the injected
 * LocaleSettingsInteractor: current settings and locale reads, updates from a request, a settings
 * flow and a reload.
 */
package com.jalveno.app.features.localization

import com.jalveno.app.features.localization.domain.LocaleSettingsInteractor
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import javax.inject.Inject

internal class LocaleSettingsFeatureImpl @Inject constructor(
    private val interactor: LocaleSettingsInteractor
) : LocaleSettingsFeature {

    /**
     * Read from the interactor on every access, as is locale below.
     */
    override val settings: LocaleSettings
        get() = interactor.currentSettings

    override fun updateSettings(request: LocaleSettingsRequest) {
        interactor.updateSettings(request)
    }

    override val locale: Locale
        get() = interactor.getLocale()

    /**
     * Assigned once at construction, so later reads return the same flow object the interactor
     * exposed then.
     */
    override val state: StateFlow<LocaleSettings> = interactor.settingsFlow

    override fun reset() {
        interactor.reloadSettings()
    }

}
