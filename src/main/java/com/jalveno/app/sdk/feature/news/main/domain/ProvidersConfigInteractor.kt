/*
 * Reads and writes provider configs through ProvidersConfigRepository under a user and language
 * key. The user part is the signed-in id, or "anonymous" when there is none. The language part is
 * null whenever English is supported, and the current language code otherwise. The anonymous
 * methods always use the "anonymous" id.
 */
package com.jalveno.app.sdk.feature.news.main.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.NewProviderPolicy
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import javax.inject.Inject

class ProvidersConfigInteractor @Inject constructor(
    private val providersConfigRepository: ProvidersConfigRepository,
    private val authDataFeature: AuthDataFeature,
    private val languagesFeature: LanguagesFeature
) {
    var providersConfig: ProvidersConfig? = null
        private set

    /**
     * New providers are enabled unless a config says otherwise; DataLoadInteractor uses this as
     * its fallback.
     */
    private val providerPolicy = NewProviderPolicy(isEnabledByDefault = true)

    fun getProviderPolicy() = providerPolicy

    private fun languageCode() =
        if (languagesFeature.isSupported(Language.English)) {
            null
        } else {
            languagesFeature.state.value.currentLanguage.languageCode
        }

    /**
     * Falls back to the same "anonymous" key as getAnonymousConfig. Without a signed-in user, the
     * user and anonymous methods therefore read and write the same entry.
     */
    private fun userId() = authDataFeature.getUserId() ?: "anonymous"

    fun hasUserConfig(): Boolean = providersConfigRepository.hasConfig(userId(), languageCode())

    fun getAnonymousConfig(): ProvidersConfig? =
        providersConfigRepository.loadConfig("anonymous", languageCode())

    fun getUserConfig() = providersConfigRepository.loadConfig(userId(), languageCode())

    fun saveAnonymousConfig(config: ProvidersConfig?) =
        providersConfigRepository.saveConfig("anonymous", languageCode(), config)

    fun saveUserConfig(config: ProvidersConfig?) =
        providersConfigRepository.saveConfig(userId(), languageCode(), config)

    companion object
}
