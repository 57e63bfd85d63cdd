package com.jalveno.app.sdk.api.languages

import com.jalveno.app.sdk.api.languages.entity.Language
import i90.p0_2

interface LanguagesFeature {

    fun getState(): p0_2

    fun setLanguage(language: Language)

    /**
     * This takes a Language value, unlike SupportedAppLocales.isSupported, which takes a Locale.
     */
    fun isSupported(language: Language): Boolean
}
