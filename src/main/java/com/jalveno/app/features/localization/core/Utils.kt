/*
 * Helpers that read a Configuration's locales as a LocaleListCompat, format a Locale as a language
 * tag, and apply the holder's locale list to a context only when it differs from the context's
 * own.
 */
package com.jalveno.app.features.localization.core

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.valsarex.system.utils.log
import androidx.core.os.LocaleListCompat
import java.util.Locale

fun applyLocale(base: Context, localeSettingsHolder: LocaleSettingsHolder): Context {

    val old = fromConfiguration(base.resources.configuration)
    val new = localeSettingsHolder.getLocaleList()

    // Equal lists return base itself: with the holder at [en-US] and an en-US context, no new
    // context is made and the process defaults stay as they are.
    if (old != new) {
        base.log("Change locale: ${old.toLanguageTags()} -> ${new.toLanguageTags()} ")
        val config = Configuration(base.resources.configuration)
        val newLocales: LocaleList = new.unwrap() as LocaleList
        LocaleList.setDefault(newLocales)
        Locale.setDefault(newLocales.get(0)) // Keeps Locale.getDefault() in sync with the applied list
        config.setLocales(newLocales)
        return base.createConfigurationContext(config)
    }
    return base
}

internal fun fromConfiguration(configuration: Configuration): LocaleListCompat {
    return LocaleListCompat.wrap(configuration.locales)
}

fun Locale.toLocaleTag(): String {
    return LocaleListCompat.create(this).toLanguageTags()
}
