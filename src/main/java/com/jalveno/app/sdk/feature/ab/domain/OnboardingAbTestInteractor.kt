/*
 * Picks the story onboarding A/B variant, stores it, and reports it once as an analytics event.
 * stateFlow follows the current language, and each distinct language runs resolveDefaultNewValue.
 * That method returns the stored variant if there is one. If not, for English it draws a random
 * variant and stores it, and otherwise it yields Default without storing.
 * sendOnboardingAbTestEvent reads the same stored value, so it sends nothing until a variant
 * exists, and the repository's sent flag limits it to one event.
 */
package com.jalveno.app.sdk.feature.ab.domain

import android.util.Log
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.feature.ab.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class OnboardingAbTestInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    envCoroutineScope: EnvCoroutineScope,
    private val repository: OnboardingAbTestRepository,
    private val languagesFeature: LanguagesFeature,
    private val generateRandomValue: GenerateRandomValueInteractor,
    private val appEventsFeature: AppEventsFeature
) {

    /**
     * Started eagerly, and its initial value is computed synchronously from the current language
     * state, so constructing the interactor can already generate and store a variant;
     * distinctUntilChanged stops repeated emissions of the same language from resolving again.
     */
    val stateFlow: StateFlow<DefaultNewValue> = languagesFeature.state
        .map { it.language.current }
        .distinctUntilChanged()
        .map { language -> resolveDefaultNewValue(language) }
        .stateIn(
            scope = envCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = with(languagesFeature.state.value) { resolveDefaultNewValue(language.current) }
        )

    /**
     * Returns the A/B value for the story onboarding:
     * - If a value is already stored, returns it.
     * - Otherwise generates a random value for English locale and stores it.
     * - Returns [DefaultNewValue.Default] for non-English locales without storing anything.
     */
    private fun resolveDefaultNewValue(language: Language): DefaultNewValue {
        // A stored value wins regardless of language, so once saved the variant stays fixed even
        // after switching away from English.
        return repository.getSavedDefaultNewValue()?.also { value ->
            Log.d(logTag, "Default story onboarding type has already been set ${value.configValue}")
        } ?: if (languagesFeature.isCurrentLanguage(Language.English)) {
            // Saving right after generation makes later calls and language changes return this
            // variant instead of drawing again.
            generateRandomValue
                .generate()
                .also {
                    repository.saveDefaultNewValue(it)
                    Log.i(logTag, "Default story onboarding type ab test data has been sent. Type: ${it.configValue}")
                }
        } else {
            Log.d(logTag, "Not english value, not sending analytics event.")
            DefaultNewValue.Default
        }
    }

    fun sendOnboardingAbTestEvent() {
        if (!languagesFeature.isCurrentLanguage(Language.English)) {
            Log.d(logTag, "Not english value, not sending analytics event.")
            return
        }

        val savedStoryOnboardingAbTestValue = repository.getSavedDefaultNewValue()
        if (savedStoryOnboardingAbTestValue == null) {
            Log.d(logTag, "Story onboarding type hasn't been generated yet, not sending analytics event.")
            return
        }

        Log.v(logTag, "Sending story onboarding type ab test data if needed. Is already sent : ${repository.isEventSent()}")
        // Reached only past the English and stored-value guards, so for a non-English user the
        // sent flag is never set here.
        if (repository.isEventSent()) return

        val eventValue = when (savedStoryOnboardingAbTestValue) {
            DefaultNewValue.Default -> "false"
            DefaultNewValue.New -> "true"
        }
        appEventsFeature.sendEvent(AppEvent.Onboarding.OnStoryAbStarted(eventValue))

        Log.i(logTag, "Default story onboarding type ab test data has been sent. Visibility: ${savedStoryOnboardingAbTestValue.configValue}")
        // The flag is set only after sendEvent returns, so if sendEvent throws, the flag stays
        // false and a later call sends again.
        repository.setEventSent(true)
    }
}
