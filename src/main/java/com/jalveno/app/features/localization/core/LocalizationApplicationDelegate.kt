package com.jalveno.app.features.localization.core

import android.content.Context
import android.content.res.Configuration
import com.jalveno.app.features.localization.LocaleSettingsHolder

class LocalizationApplicationDelegate(
    private val localeSettingsHolder: LocaleSettingsHolder,
) {

    /**
     * The OS locales are passed to the holder before applyLocale reads the holder's list.
     */
    fun wrapBaseContext(base: Context): Context {
        // Extract OS locales from the original configuration before it is modified
        val system = fromConfiguration(base.resources.configuration).also {
            localeSettingsHolder.onSystemLocaleListChanged(it)
        }
        return applyLocale(base, localeSettingsHolder)
    }

    fun wrapApplicationContext(base: Context): Context {
        return applyLocale(base, localeSettingsHolder)
    }

    fun updateConfiguration(
        context: Context,
        newConfig: Configuration
    ) {
        // Extract OS locales from the original configuration before it is modified
        val system = fromConfiguration(newConfig)
        // The holder gets the new OS locales first, so the later getPrimaryLocale and
        // systemLocaleList reads in onConfigurationChanged see the new state.
        localeSettingsHolder.onSystemLocaleListChanged(system)
        applyLocale(context, localeSettingsHolder)
    }
}
