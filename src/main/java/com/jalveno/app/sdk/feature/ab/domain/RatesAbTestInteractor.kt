/*
 * Derives a rates visibility value from the device-id change stream and feeds it, together with
 * the current language and a sent flag, into an A/B analytics step. The visibility StateFlow
 * starts eagerly in the environment scope. The init block starts one collector that reruns
 * sendAbTestDataIfNeeded whenever any of the three inputs changes. Callers read visibility through
 * getRatesVisibilityFlow and raise the flag through markAbTestDataSent.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class RatesAbTestInteractor
@Inject
constructor(
    @LogTagName
    private val logTag: String,
    private val envCoroutineScope: EnvCoroutineScope,
    private val repository: RatesAbTestRepository,
    private val appEventsFeature: AppEventsFeature,
    private val generateRandomValueInteractor: GenerateRandomValueInteractor,
    private val deviceIdFeature: DeviceIdFeature,
    private val languagesFeature: LanguagesFeature,
) {
    // Starts false. A StateFlow drops values equal to its current one, so only the first
    // markAbTestDataSent call makes the combine below run again.
    private val abTestDataSentState = MutableStateFlow(false)

    // Eagerly starts collecting at construction, so readers see Default until the first device-id
    // value has been mapped.
    private val ratesVisibilityFlow: StateFlow<DefaultNewValue> =
        deviceIdFeature
            .observeDeviceIdChanges()
            .map { resolveRatesVisibility(it) }
            .stateIn(
                scope = envCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = DefaultNewValue.Default,
            )

    // This block must stay below the two properties above, because Kotlin runs initializers in
    // order and the collector reads both.
    init {
        observeAbTestDataSending()
    }

    private fun observeAbTestDataSending() {
        // combine waits until each source has emitted once, then reruns on any change. Repeated
        // languages are filtered out first, and the lambda's third parameter holds the current
        // value rather than the flow.
        combine(
            languagesFeature.state.map { it.currentLanguage.language }.distinctUntilChanged(),
            abTestDataSentState,
            ratesVisibilityFlow,
        ) { currentLanguage, hasTriggeringScreenBeenOpened, ratesVisibilityFlow ->
            sendAbTestDataIfNeeded(
                currentLanguage = currentLanguage,
                hasTriggeringScreenBeenOpened = hasTriggeringScreenBeenOpened,
                ratesVisibility = ratesVisibilityFlow,
            )
        }.launchIn(envCoroutineScope)
    }

    private suspend fun sendAbTestDataIfNeeded(
        currentLanguage: Language,
        hasTriggeringScreenBeenOpened: Boolean,
        ratesVisibility: DefaultNewValue,
    ) {
    }

    private suspend fun resolveRatesVisibility(isFirstLaunch: Boolean): DefaultNewValue {
        return DefaultNewValue.Default
    }

    fun getRatesVisibilityFlow(): StateFlow<DefaultNewValue> {
        return ratesVisibilityFlow
    }

    fun markAbTestDataSent() {
        abTestDataSentState.update {
            true
        }
    }
}
