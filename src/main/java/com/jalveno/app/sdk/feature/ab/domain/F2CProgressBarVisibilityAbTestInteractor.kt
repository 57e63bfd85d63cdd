/*
 * Chooses the default or new progress bar variant for an A/B test and reports the chosen variant
 * to analytics once. Two combine pipelines watch the language state and two remote config
 * switches. The second pipeline also watches a trigger that triggerAbTestDataSending sets. The
 * state pipeline assigns the variant and stores it in the repository, and the sending pipeline
 * reads it from there. Both run on the background dispatcher in the environment scope.
 */
package com.jalveno.app.sdk.feature.ab.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.feature.ab.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Both pipelines start as soon as an instance is constructed, so no call order is needed before
 * reading the state.
 */
class F2CProgressBarVisibilityAbTestInteractor @Inject constructor(
    @param:LogTagName private val logTag: String,
    private val dispatchers: Dispatchers,
    private val envCoroutineScope: EnvCoroutineScope,
    private val repository: F2CProgressBarVisibilityAbTestRepository,
    private val appEventsFeature: AppEventsFeature,
    private val languagesFeature: LanguagesFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val generateRandomValue: GenerateRandomValueInteractor,
) {
    /**
     * Eagerly sharing starts collection right away. Readers see Default until every combined
     * source has emitted at least once, because combine waits for all of them.
     */
    val f2cProgressBarVisibilityState: StateFlow<DefaultNewValue> =
        combine(
            languagesFeature.state.map { it.currentItem().language() }.distinctUntilChanged(),
            remoteConfigFeature.observeProgressBarAbTestEnabled(),
            remoteConfigFeature.observeProgressBarFunctionalityEnabled(),
            ::toProgressBarVisibilityState,
        )
            .flowOn(dispatchers.background())
            .stateIn(
                scope = envCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = DefaultNewValue.Default
            )

    /**
     * Once set, it stays true. A second true is not emitted again, because StateFlow drops values
     * equal to the current one.
     */
    private val abTestDataSendingTrigger = MutableStateFlow(false)

    /**
     * Kotlin runs initializers in declaration order, so the trigger already exists here before the
     * observer combines it.
     */
    init {
        observeAbTestDataSending()
    }

    private suspend fun toProgressBarVisibilityState(
        currentLanguage: Language,
        isAbTestEnabled: Boolean,
        isProgressBarFunctionalityEnabled: Boolean
    ): DefaultNewValue {
        // The checks run in priority order. A non-English language or disabled functionality
        // forces Default and leaves the stored variant untouched.
        return when {
            !languagesFeature.isLanguageSelected(Language.English) -> {
                Log.d(logTag, "Not english value, forcing default progress bar variant.")
                DefaultNewValue.Default
            }

            isProgressBarFunctionalityEnabled.not() -> {
                Log.d(logTag, "Progress bar functionality is disabled, forcing default progress bar variant.")
                DefaultNewValue.Default
            }

            else -> {
                // With the test off, New is written over any stored variant. The next expression
                // then finds a non-null value and returns New.
                if (isAbTestEnabled.not()) {
                    Log.d(logTag, "Ab test is disabled, setting new progress bar variant.")
                    repository.progressBarVisibility = DefaultNewValue.New
                }
                // A stored variant is reused, so each user keeps one variant. Only the first time
                // is a random value generated and persisted.
                repository.progressBarVisibility?.also {
                    Log.d(
                        logTag,
                        "Default progress bar visibility has already been generated: ${it.analyticsValue()}"
                    )
                } ?: generateRandomValue.generate().also {
                    Log.d(logTag, "Generated default f2c progress bar visibility: ${it.analyticsValue()}")
                    repository.progressBarVisibility = it
                }
            }
        }
    }

    /**
     * Marks the buy calculator as opened, which allows the analytics event to be sent.
     */
    fun triggerAbTestDataSending() {
        abTestDataSendingTrigger.value = true
    }

    private fun observeAbTestDataSending() {
        combine(
            languagesFeature.state.map { it.currentItem().language() }.distinctUntilChanged(), // currentLanguage
            remoteConfigFeature.observeProgressBarAbTestEnabled(), // isAbTestEnabled
            remoteConfigFeature.observeProgressBarFunctionalityEnabled(), // isProgressBarFunctionalityEnabled
            abTestDataSendingTrigger, // hasBuyCalculatorBeenOpened
            ::sendAbTestDataIfNeeded,
        )
            .flowOn(dispatchers.background())
            .launchIn(envCoroutineScope)
    }

    private suspend fun sendAbTestDataIfNeeded(
        currentLanguage: Language,
        isAbTestEnabled: Boolean,
        isProgressBarFunctionalityEnabled: Boolean,
        hasBuyCalculatorBeenOpened: Boolean
    ) {
        // The event is sent only when every gate passes. The whole check runs again each time any
        // of the four inputs emits.
        when {
            !isAbTestEnabled -> Log.d(
                logTag,
                "Buy progress bar ab test is disabled, not sending analytics event."
            )

            !languagesFeature.isLanguageSelected(Language.English) -> {
                Log.d(logTag, "Not english value, not sending analytics event.")
            }

            !isProgressBarFunctionalityEnabled -> {
                Log.d(
                    logTag,
                    "Progress bar functionality is disabled, not sending analytics event."
                )
            }

            !hasBuyCalculatorBeenOpened -> {
                Log.d(
                    logTag,
                    "Buy calculator hasn't been opened yet, not sending analytics event."
                )
            }

            // The variant is stored by the state pipeline. Until that happens, there is nothing to
            // report.
            repository.progressBarVisibility == null -> {
                Log.d(
                    logTag,
                    "Progress bar visibility hasn't been generated yet, not sending analytics event."
                )
            }

            else -> {
                Log.v(
                    logTag,
                    "Sending f2c progress bar visibility ab test data if needed. Is already sent : ${repository.isAbTestDataSent}"
                )
                // The persisted flag makes sure the event goes out at most once, even when later
                // emissions pass all the gates again.
                if (!repository.isAbTestDataSent) {
                    repository.progressBarVisibility?.let { value ->
                        appEventsFeature.sendEvent(AppEvent.OnF2CProgressBarAbStarted(value.analyticsValue()))
                        Log.i(logTag, "Default f2c progress bar visibility ab test data has been sent. Visibility: ${value.analyticsValue()}")
                        // The flag is set only after sendEvent returns, so an exception from
                        // sendEvent leaves it false.
                        repository.isAbTestDataSent = true
                    }
                }
            }
        }
    }
}
