/*
 * Keeps the app's locale choice, persisted as JSON, and derives from it and the current system
 * list the locale list the app should use. A choice either follows the system or fixes one locale.
 * applyRequest stores a new choice and onSystemLocaleListChanged stores a new system list, and
 * both then recompute appLocaleList. Callers of getLocaleList, getPrimaryLocale or
 * getLocaleSettings with a fixed choice need one of those calls to have run first.
 */
package com.jalveno.app.features.localization

import android.content.Context
import androidx.core.os.LocaleListCompat
import com.jalveno.app.features.localization.core.toLocaleTag
import com.jalveno.app.sdk.api.localization.SupportedAppLocales
import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import com.valsarex.system.sharedprefs.PrefDelegate
import com.valsarex.system.utils.log
import org.json.JSONObject
import java.util.Locale

class LocaleSettingsHolder(context: Context, initSystemLocaleLst: LocaleListCompat) {

    var systemLocaleList: LocaleListCompat = initSystemLocaleLst
        private set

    /**
     * The preference default is the first locale of the initial system list with following on, and
     * stored values are parsed against that same locale.
     */
    private val settingsPref = with(context) {
        val defaultSettings = LocaleSettings(
            locale = initSystemLocaleLst.firstLocaleOf,
            isFollowSystem = true
        )
        PrefDelegate(
            this,
            defaultValue = defaultSettings,
            target = "LocaleSettings",
            deserialize = { settingsFromJson(it, initSystemLocaleLst.firstLocaleOf) },
            serialize = { settingsToJson(it) }
        )
    }

    private var currentLocaleSettings: LocaleSettings by settingsPref

    /**
     * An empty list yields Locale.getDefault() instead of null.
     */
    private val LocaleListCompat.firstLocaleOf
        get() = this.get(0) ?: Locale.getDefault()

    fun getSystemLocale(): Locale = systemLocaleList.firstLocaleOf

    /**
     * Set only by applyLocales. Reading getLocaleList, getPrimaryLocale or non-following settings
     * value before the first apply or system change throws.
     */
    lateinit var appLocaleList: LocaleListCompat

    fun getLocaleList(): LocaleListCompat = appLocaleList

    fun getPrimaryLocale(): Locale = appLocaleList.firstLocaleOf

    /**
     * When following the system, this maps the system locale through SupportedAppLocales and skips
     * appLocaleList; a fixed choice reports the first entry of appLocaleList, where applyLocales
     * puts it.
     */
    fun getLocaleSettings(): LocaleSettings = run {
        if (!currentLocaleSettings.isFollowSystem) {
            return@run LocaleSettings(getPrimaryLocale(), isFollowSystem = false)
        }
        val locale = getSystemLocale()
        val newLocale = SupportedAppLocales.toSupportedLocale(locale)
        return@run LocaleSettings(newLocale, isFollowSystem = true)
    }

    fun onSystemLocaleListChanged(localeList: LocaleListCompat) {
        log(this, "onUpdateSystemLocaleList = ${localeList.toLanguageTags()}, current:${systemLocaleList.toLanguageTags()}")
        systemLocaleList = localeList
        applyLocales()
    }

    fun applyRequest(request: LocaleSettingsRequest) {
        when (request) {
            is LocaleSettingsRequest.FollowSystem -> followSystem()
            is LocaleSettingsRequest.AppLocale -> selectLocale(request.locale)
        }
    }

    private fun selectLocale(locale: Locale) {
        // persist locale + follow system flag
        currentLocaleSettings = LocaleSettings(locale, isFollowSystem = false)
        applyLocales()
    }

    private fun followSystem() {
        // persist locale + follow system flag
        currentLocaleSettings = LocaleSettings(getSystemLocale(), isFollowSystem = true)
        applyLocales()
    }

    private fun LocaleListCompat.toList(): MutableList<Locale> {
        val list = mutableListOf<Locale>()
        for (i in 0 until this.size()) {
            // The !! requires every index below size() to hold a locale.
            list.add(this.get(i)!!)
        }
        return list
    }

    /**
     * Moves the locale to the front without duplicating it: [de, en, fr] with fr gives [fr, de,
     * en], and with it gives [it, de, en, fr].
     */
    private fun MutableList<Locale>.prioritize(locale: Locale): MutableList<Locale> {
        this.remove(locale)
        this.add(0, locale)
        return this
    }

    private fun applyLocales() {
        // Following the system keeps the whole system list only when its first locale is
        // supported; otherwise the list becomes just the default supported locale, even if later
        // system entries are supported.
        if (currentLocaleSettings.isFollowSystem) {
            val locale = systemLocaleList.firstLocaleOf
            val isSupported = SupportedAppLocales.isSupported(locale)
            val newLocaleList = if (isSupported)
                systemLocaleList
            else
                LocaleListCompat.create(SupportedAppLocales.defaultLocale)
            appLocaleList = newLocaleList
        } else {
            val locale = currentLocaleSettings.locale
            // A fixed choice keeps the remaining system locales after it as fallbacks.
            val list = systemLocaleList.toList().prioritize(locale)
            val newLocaleList = LocaleListCompat.create(*list.toTypedArray())
            appLocaleList = newLocaleList
        }
    }


}

private fun settingsFromJson(json: String, defaultLocale: Locale): LocaleSettings {
    val resObj = JSONObject(json)
    val locale = with(defaultLocale) {
        val localeTag = resObj.optString("locale")
        parseLocale(localeTag)
    }
    // A missing flag reads as following the system, and a tag that gives no first locale falls
    // back to defaultLocale through parseLocale.
    val isFollowSystem = resObj.optBoolean("isFollowSystem", true)
    return LocaleSettings(locale, isFollowSystem)
}

private fun Locale.parseLocale(tag: String?): Locale {
    val locale = LocaleListCompat.forLanguageTags(tag).get(0)
    return locale ?: this
}

private fun settingsToJson(data: LocaleSettings): String {
    return JSONObject()
        .put("locale", data.locale.toLocaleTag())
        .put("isFollowSystem", data.isFollowSystem)
        .toString()
}
