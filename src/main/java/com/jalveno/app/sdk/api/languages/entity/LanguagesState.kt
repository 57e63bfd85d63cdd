/*
 * The language list together with the currently selected entry.
 */
package com.jalveno.app.sdk.api.languages.entity

data class LanguagesState(

    val languages: List<LanguageInfo>,

    val currentLanguage: LanguageInfo,
)
