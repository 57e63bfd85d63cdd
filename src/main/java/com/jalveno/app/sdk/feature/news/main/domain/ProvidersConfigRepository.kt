/*
 * Stores provider configs keyed by user id and an optional language code; a null config may be
 * saved.
 */
package com.jalveno.app.sdk.feature.news.main.domain

interface ProvidersConfigRepository {

    fun saveConfig(userId: UserId, languageCode: LanguageCode?, config: ProvidersConfig?)

    fun loadConfig(userId: UserId, languageCode: LanguageCode?): ProvidersConfig?

    fun hasConfig(userId: UserId, languageCode: LanguageCode?): Boolean
}
