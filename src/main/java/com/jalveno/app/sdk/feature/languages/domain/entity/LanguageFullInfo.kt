/*
 * Pairs a language's info with a country code in one value.
 */
package com.jalveno.app.sdk.feature.languages.domain.entity

import com.jalveno.app.sdk.api.languages.entity.LanguageInfo

data class LanguageFullInfo(
    val info: LanguageInfo,
    val countryCode: String,
)
