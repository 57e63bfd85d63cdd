/*
 * Turns SupportedAppLocales definitions into selectable languages and maps each LocaleSettings
 * value to a LanguagesState. That state lists a follow-system entry for the device language first,
 * then the supported languages. selectLanguage sends a request to LocaleSettingsFeature, and the
 * resulting settings change flows back through state. canSelect compares a language with the
 * current selection and the system language. Languages or locales that match no entry fall back to
 * English.
 */
package com.jalveno.app.sdk.feature.languages.domain

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import com.jalveno.app.sdk.api.localization.SupportedAppLocales
import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import com.jalveno.app.sdk.feature.languages.R
import com.jalveno.app.sdk.feature.languages.domain.entity.LanguageFullInfo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.Locale
import javax.inject.Inject

internal class LanguageSettingsInteractor @Inject constructor(
    envCoroutineScope: EnvCoroutineScope,
    private val localeSettings: LocaleSettingsFeature,
) {
    /**
     * There is one entry per supported definition, and its id is set to the language code.
     * getLanguageTitle throws if a definition carries FollowSystem.
     */
    private val languages = SupportedAppLocales.definitions.map {
        LanguageFullInfo(
            info = LanguageInfo(
                id = it.languageCode,
                language = it.language,
                languageCode = it.languageCode,
                name = it.language.getLanguageTitle(),
                countryLogoCode = it.flagKitCode,
            ),
            countryCode = it.countryCode,
        )
    }

    /**
     * first throws NoSuchElementException while constructing if the definitions contain no English
     * or no Brazilian Portuguese entry.
     */
    private val englishInfo = languages.first { it.info.language == Language.English }
    private val portugueseBrazilInfo = languages.first { it.info.language == Language.PortugueseBrazil }

    /**
     * The initial value is computed synchronously from the current settings, so state.value is
     * usable before anyone subscribes. WhileSubscribed stops the mapping once no collector
     * remains.
     */
    val state: StateFlow<LanguagesState> = localeSettings.state.map(::createState).stateIn(
        scope = envCoroutineScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = createState(localeSettings.state.value)
    )

    fun selectLanguage(language: Language) {
        val settingsRequest = when(language) {
            Language.FollowSystem -> LocaleSettingsRequest.FollowSystem
            else -> {
                // A language missing from the list is saved as English. The locale carries both
                // language and country, which lets isPortugueseBrazil later tell Brazilian
                // Portuguese apart.
                val langInfo = languages.find { it.info.language == language } ?: englishInfo
                LocaleSettingsRequest.AppLocale(Locale(langInfo.info.languageCode, langInfo.countryCode))
            }
        }
        localeSettings.updateSettings(settingsRequest)
    }

    fun canSelect(language: Language): Boolean {
        // Returns false for a language missing from the list. FollowSystem is checked against an
        // entry built from the current device locale.
        val searchLangInfo =
            if (language ==  Language.FollowSystem)
                getSystemLanguageInfo()
            else
                languages.find { it.info.language == language } ?: return false

        // While following the system, a language counts as current when it matches the system language;
        // English also covers system languages that are not in the list.
        val currentLanguage = this.state.value.currentLanguage.language
        val isCurrentFollowSystem = currentLanguage == Language.FollowSystem
        val isEnglishLang = language == Language.English
        val isEnglishSystem = if (isEnglishLang) {
            // English also counts when no listed language has the system code. For example, with
            // system code "fi" and no "fi" entry, English is current while following the system.
            languages.none { it.info.languageCode == getSystemLanguageCode() } ||
                    searchLangInfo.info.languageCode == getSystemLanguageCode()
        } else {
            searchLangInfo.info.languageCode == getSystemLanguageCode()
        }

        // Worked example: the current selection is FollowSystem, the system code is "es" and a
        // Spanish entry has code "es". canSelect(Spanish) is true and canSelect(English) is false,
        // because a listed entry covers "es". canSelect(FollowSystem) is true because it equals
        // the current language.
        return currentLanguage == language || (isCurrentFollowSystem && isEnglishSystem)
    }

    private fun getLanguagesWithSystem(): List<LanguageFullInfo> {
        // The system entry goes first because createState takes the first element as the
        // follow-system selection.
        return listOf(getSystemLanguageInfo()) + languages
    }

    private fun getSystemLanguageInfo(): LanguageFullInfo = with(SupportedAppLocales) {
        // The device locale is passed through toSupportedLocale before its code, display name and
        // flag code are read.
        val systemLocale = toSupportedLocale(localeSettings.locale)
        val systemLanguageCode = systemLocale.language
        val systemFlagKitCode = toFlagKitCode(systemLocale)

        return LanguageFullInfo(
            info = LanguageInfo(
                id = SYSTEM_LANGUAGE_FAKE_ID,
                language = Language.FollowSystem,
                languageCode = systemLanguageCode,
                name = TextResource.fromRes(R.string.stringResId, systemLocale.getDisplayLanguage(systemLocale).replaceFirstChar {
                    it.uppercase()
                }),
                countryLogoCode = systemFlagKitCode,
            ),
            countryCode = systemFlagKitCode.uppercase(),
        )
    }

    private fun getSystemLanguageCode() = localeSettings.locale.language

    private fun Language.getLanguageTitle() = when(this) {
        Language.English -> "English".toTextResource()
        Language.Spanish -> "Español".toTextResource()
        Language.Italian -> "Italiano".toTextResource()
        Language.Portuguese -> "Português".toTextResource()
        Language.PortugueseBrazil -> "Português (Brasil)".toTextResource()
        Language.Russian -> "Русский".toTextResource()
        Language.Swedish -> "Svenska".toTextResource()
        // List entries come only from definitions, so this branch throws IllegalStateException if
        // a definition ever carries FollowSystem.
        Language.FollowSystem -> error("FollowSystem has no title in language list")
        Language.Korean -> "한국어".toTextResource()
        Language.ChineseSimplified -> "简体中文".toTextResource()
        Language.Polish -> "Polski".toTextResource()
        Language.Deutsch -> "Deutsch".toTextResource()
    }

    private fun createState(settings: LocaleSettings): LanguagesState {
        val languages = getLanguagesWithSystem()

        // This is always the system entry, as getLanguagesWithSystem puts it first.
        val defaultSelectedOption = languages.first()
        val selectedOption = when {
            settings.isFollowSystem -> defaultSelectedOption
            // Brazilian Portuguese is checked on both language and country first, because the
            // general search below compares only the language code with ids and cannot tell
            // entries apart by country.
            isPortugueseBrazil(settings) -> portugueseBrazilInfo
            else -> languages.find {
                // The FollowSystem entry is excluded, and an unmatched language code falls back to
                // English.
                it.info.id == settings.locale.language && it.info.language != Language.FollowSystem
            } ?: englishInfo
        }
        return LanguagesState(
            languages = languages.map { it.info },
            currentLanguage = selectedOption.info,
        )
    }

    private fun isPortugueseBrazil(settings: LocaleSettings): Boolean {
        // The id equals the language code for list entries, and the country is compared with the
        // definition's country code.
        return settings.locale.language == portugueseBrazilInfo.info.id &&
               settings.locale.country == portugueseBrazilInfo.countryCode
    }

    private companion object {
        /**
         * This id is used for the follow-system entry in place of a language code.
         */
        private const val SYSTEM_LANGUAGE_FAKE_ID = "sys"
    }
}
