/*
 * Decides whether news providers can be offered, based on which languages the languages feature
 * supports.
 */
package com.jalveno.app.sdk.feature.news.providers.domain

import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import javax.inject.Inject

internal class ProvidersAvailabilityInteractor @Inject constructor(
    private val languagesFeature: LanguagesFeature,
) {

    fun isAvailable(): Boolean {
        val requiredLanguages = listOf<Language>(
            Language.English,
            Language.Deutsch,
            Language.Spanish,
            Language.Russian,
        )
        // Returns true when at least one of the four listed languages is supported. any stops at
        // the first match, so English alone is enough.
        return requiredLanguages.any { language -> languagesFeature.isSupported(language) }
    }
}
