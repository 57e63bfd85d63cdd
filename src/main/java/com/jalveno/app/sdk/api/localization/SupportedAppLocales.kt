/*
 * Maps app languages to locale and flag codes and decides which device locales count as supported.
 * Support is judged on the language part of a Locale only, from the definitions table plus extra
 * codes; unsupported locales fall back to Locale.US.
 */
package com.jalveno.app.sdk.api.localization

import com.jalveno.app.sdk.api.languages.entity.Language
import java.util.Locale

object SupportedAppLocales {

    /**
     * One row per Language except FollowSystem; Portuguese and PortugueseBrazil share pt and
     * differ only by country.
     */
    data class Definition(
        val language: Language,
        val languageCode: String,
        val countryCode: String,
        val flagKitCode: String,
    )

    val definitions: List<Definition> = listOf(
        Definition(Language.Deutsch, "de", "DE", "de"),
        Definition(Language.English, "en", "US", "us"),
        Definition(Language.Spanish, "es", "ES", "es"),
        Definition(Language.Italian, "it", "IT", "it"),
        Definition(Language.Polish, "pl", "PL", "pl"),
        Definition(Language.Portuguese, "pt", "PT", "pt"),
        Definition(Language.PortugueseBrazil, "pt", "BR", "br"),
        Definition(Language.Russian, "ru", "RU", "ru"),
        Definition(Language.Swedish, "sv", "SE", "se"),
        Definition(Language.Korean, "ko", "KR", "kr"),
        Definition(Language.ChineseSimplified, "zh", "CN", "cn"),
    )

    val defaultLocale: Locale = Locale.US

    /**
     * Accepted without a Definition row: nl passes isSupported and gets its own flag code.
     */
    private val extraLanguageCodes = setOf("nl")

    private val supportedLanguageCodes: Set<String> = definitions
        .map { it.languageCode }
        .toSet() + extraLanguageCodes

    /**
     * Keeps the locale whole, country included, when supported: fr_FR becomes en_US while pt_BR
     * stays pt_BR.
     */
    fun toSupportedLocale(systemLocale: Locale): Locale =
        if (isSupported(systemLocale)) systemLocale else defaultLocale

    fun toFlagKitCode(locale: Locale): String {
        val languageCode = locale.language.lowercase(Locale.ROOT)
        val countryCode = locale.country.uppercase(Locale.ROOT)
        return when {
            // These pt cases must precede the generic lookup, which would stop at the first pt
            // row; pt_BR gives br, any other pt gives pt.
            languageCode == "pt" && countryCode == "BR" -> {
                definitions.first { it.language == Language.PortugueseBrazil }.flagKitCode
            }
            languageCode == "pt" -> {
                definitions.first { it.language == Language.Portuguese }.flagKitCode
            }
            languageCode == "zh" -> {
                definitions.first { it.language == Language.ChineseSimplified }.flagKitCode
            }
            languageCode == "nl" -> "nl"
            else -> definitions.firstOrNull {
                it.languageCode == languageCode
            }?.flagKitCode ?: "us"
        }
    }

    fun isSupported(locale: Locale): Boolean {
        val languageCode = locale.language.lowercase(Locale.ROOT)
        return languageCode in supportedLanguageCodes
    }
}
