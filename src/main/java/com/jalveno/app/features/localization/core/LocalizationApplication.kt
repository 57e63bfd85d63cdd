/*
 * Application base class that builds the shared LocaleSettingsHolder from the OS locales at attach
 * time and applies its locales to the base and application contexts through
 * LocalizationApplicationDelegate. On each configuration change the delegate resyncs the holder's
 * OS list, and onLocaleChanged runs only when the primary locale tag or the list's tags differ
 * from before.
 */
package com.jalveno.app.features.localization.core

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.valsarex.system.utils.log
import androidx.core.os.LocaleListCompat
import java.util.Locale

abstract class LocalizationApplication : Application() {

    /**
     * Assigned in attachBaseContext, and reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localeSettings: LocaleSettingsHolder
    private lateinit var delegate: LocalizationApplicationDelegate

    // Called when the primary locale or the locale list changed after a configuration change
    open fun onLocaleChanged() {}

    override fun attachBaseContext(base: Context) {
        // Read from the unwrapped base, so the holder starts from the OS configuration and not
        // from an already localized one.
        val system = fromConfiguration(base.resources.configuration)
        localeSettings = LocaleSettingsHolder(base, system)
        delegate = LocalizationApplicationDelegate(localeSettings)
        super.attachBaseContext(delegate.wrapBaseContext(base))
    }

    override fun getApplicationContext(): Context {
        return delegate.wrapApplicationContext(super.getApplicationContext())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Captured before updateConfiguration because that call replaces the holder's system list,
        // and the comparison below needs the previous values.
        val oldLocale = localeSettings.getPrimaryLocale()
        val oldLocaleList = localeSettings.systemLocaleList

        delegate.updateConfiguration(this, newConfig) // It synchronizes the system list

        val newLocale = localeSettings.getPrimaryLocale()
        val newLocaleList = localeSettings.systemLocaleList

        log("onConfigurationChanged: system change: ${oldLocale.toLanguageTag()} -> ${newLocale.toLanguageTag()}")

        if (localeChanged(oldLocale, oldLocaleList, newLocale, newLocaleList)) {
            onLocaleChanged()
        }
    }

    private fun localeChanged(
        oldLocale: Locale,
        oldList: LocaleListCompat,
        newLocale: Locale,
        newList: LocaleListCompat,
    ): Boolean {
        // A differing primary tag or differing language tags of the lists is enough to trigger
        // onLocaleChanged.
        return oldLocale.toLanguageTag() != newLocale.toLanguageTag() ||
            oldList.toLanguageTags() != newList.toLanguageTags()
    }
}
