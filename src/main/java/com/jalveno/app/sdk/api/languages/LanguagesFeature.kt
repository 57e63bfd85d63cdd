/*
 * Languages as a StateFlow of the list and current choice, plus a setter and a per-Language
 * support check.
 */
package com.jalveno.app.sdk.api.languages

import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.api.languages.entity.Language
import kotlinx.coroutines.flow.StateFlow
interface LanguagesFeature {

    val state: StateFlow<LanguagesState>

    fun setLanguage(language: Language)

    fun isSupported(language: Language): Boolean
}
