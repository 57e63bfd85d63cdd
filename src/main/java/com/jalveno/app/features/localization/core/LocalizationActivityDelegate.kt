/*
 * Gives an activity a base context whose locales come from LocaleSettingsHolder and makes them the
 * process default, while the application context and resources pass through unchanged.
 */
package com.jalveno.app.features.localization.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import com.jalveno.app.features.localization.LocaleSettingsHolder

class LocalizationActivityDelegate(
    private val activity: Activity,
    private val localeSettingsHolder: LocaleSettingsHolder,
) {

    fun wrapBaseContext(base: Context): Context {
        val locale = localeSettingsHolder.getLocaleList()
        val config = Configuration(base
            .resources
            .configuration)
        // unwrap() yields an untyped object, and this cast requires it to be a platform
        // LocaleList.
        val localeList = locale.unwrap() as LocaleList
        // Set before the context is built, so LocaleList.getDefault matches the locales given to
        // this activity.
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        return base.createConfigurationContext(config)
    }

    fun wrapApplicationContext(context: Context): Context {
        return context
    }

    fun wrapResources(resources: Resources): Resources {
        return resources
    }

    fun recreateActivity() {
        activity.recreate()
    }
}
