/*
 * Display data for one Language: id, language code, localized name and flag code.
 */
package com.jalveno.app.sdk.api.languages.entity

import com.jalveno.app.base.resources.TextResource

data class LanguageInfo(

    val id: String,

    val language: Language,

    val languageCode: String,

    val name: TextResource,

    val countryLogoCode: String,
)
