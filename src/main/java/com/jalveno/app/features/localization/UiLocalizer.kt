/*
 * Receives a LocaleSettingsHolder by injection and keeps it as a private property, with no body.
 */
package com.jalveno.app.features.localization

import javax.inject.Inject

class UiLocalizer @Inject constructor(
    private val localeSettingsHolder: LocaleSettingsHolder
)
