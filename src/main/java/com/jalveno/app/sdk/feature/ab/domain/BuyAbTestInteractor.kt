/*
 * Chooses the buy A/B variant and reports it to analytics no more than once per repository flag.
 * Each Boolean from deviceIdFeature.b() is mapped through buyVisibility, which reuses a stored
 * variant, draws and stores one when the flag is true, or otherwise falls back to Default. The
 * result is kept in an eagerly started StateFlow. That flow is combined with dataSentState, which
 * markTriggeringScreenOpened sets. Every new pair runs sendAbTestDataIfNeeded, which sends
 * OnBuyAbStarted only when a stored variant exists, the state is true and the repository flag is
 * still unset.
 */
package com.jalveno.app.sdk.feature.ab.domain

import android.util.Log
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.ab.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class BuyAbTestInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val coroutineScope: EnvCoroutineScope,
    private val repository: BuyAbTestRepository,
    private val appEventsFeature: AppEventsFeature,
    private val generateRandomValue: GenerateRandomValueInteractor,
    private val deviceIdFeature: DeviceIdFeature,
) {

    /**
     * Only markTriggeringScreenOpened changes this state, and it always sets it to true, so the
     * state never returns to false.
     */
    private val dataSentState = MutableStateFlow(false)

    /**
     * Because sharing starts eagerly, mapping begins at construction; readers see Default until
     * the first mapped value arrives.
     */
    private val buyVisibilityFlow = deviceIdFeature.b()
        .map { isFirstAppLaunch ->
            buyVisibility(isFirstAppLaunch)
        }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = DefaultNewValue.Default,
        )

    val buyVisibility: StateFlow<DefaultNewValue> get() = buyVisibilityFlow

    /**
     * This block must stay below buyVisibilityFlow, because initializers and init blocks run in
     * declaration order; placed earlier, the combine would read an uninitialized property.
     */
    init {
        observeAbTestDataSending()
    }

    fun markTriggeringScreenOpened() {
        dataSentState.update { true }
    }

    private fun observeAbTestDataSending() {
        // Both inputs are StateFlows with initial values, so the combine runs at once with
        // dataSentState false and sends nothing until markTriggeringScreenOpened.
        combine(dataSentState, buyVisibilityFlow, ::sendAbTestDataIfNeeded).launchIn(coroutineScope)
    }

    private suspend fun sendAbTestDataIfNeeded(hasTriggeringScreenBeenOpened: Boolean, buyVisibility: DefaultNewValue) {
        // The stored variant is null only when none was drawn, that is, when buyVisibility took
        // its fallback path. Such devices are never reported.
        if (repository.getBuyVisibility2() != null) {
            if (hasTriggeringScreenBeenOpened) {
                Log.v(logTag, "Sending buy visibility ab test data if needed. Is already sent : ${repository.isTriggeringScreenOpened()}")

                // This guard stops repeats. Once the flag is set below, later emissions return
                // here, for example when the variant changes after the event was already sent.
                if (repository.isTriggeringScreenOpened()) {
                    return
                }

                // Maps the enum to the lowercase strings carried by the analytics event.
                val visibility = when (buyVisibility) {
                    DefaultNewValue.New -> "new"
                    DefaultNewValue.Default -> "default"
                }

                appEventsFeature.b(AppEvent.OnBuyAbStarted(visibility))
                Log.i(logTag, "Default buy visibility ab test data has been sent. Visibility: ${buyVisibility.c()}")

                // The flag is set only after the event call returns, so it marks a completed send.
                repository.setTriggeringScreenOpened(true)
            } else {
                Log.d(logTag, "No triggering buy ab test screens were opened, not sending analytics event.")
            }
        } else {
            Log.d(logTag, "An old user detected, not sending analytics event.")
        }
    }

    /**
     * A stored value wins over the flag, so a variant drawn once is kept whatever the flow emits
     * later.
     */
    private suspend fun buyVisibility(isFirstAppLaunch: Boolean): DefaultNewValue {
        return repository.getBuyVisibility2()?.also { value ->
            Log.d(logTag, "Buy visibility has already been generated: ${value.c()}")
        } ?: if (isFirstAppLaunch) {
            val generatedValue = generateRandomValue()
            Log.d(logTag, "Generated buy visibility: ${generatedValue.c()}")
            repository.saveBuyVisibility(generatedValue)
            generatedValue
        } else {
            Log.d(logTag, "An old user detected. Not generating variant")
            // Default is returned but not saved, so the repository stays null and
            // sendAbTestDataIfNeeded treats the device as an old user.
            DefaultNewValue.Default
        }
    }
}
