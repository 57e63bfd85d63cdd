/*
 * Keeps the promo's state in a state flow and publishes one-off join outcomes on a shared flow,
 * launching all work in the injected redux coroutine scope. load refreshes remote config and
 * continues only when the safepalV3Enabled flag is true. It then marks the state as loading, asks
 * loadStatus for the participation status and replaces the state with Data or NoneAndError.
 * joinPromo marks loaded data as joining, calls joinSafepalPromo, stores the outcome and emits a
 * Join event, but sends no event and leaves the state alone when nothing was loaded.
 * retryLoadIfFailed and reset act on the state directly, without launching.
 */
package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoEvent
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoJoiningState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalState
import com.jalveno.app.sdk.api.promos.entity.joiningState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.promos.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SafepalInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val reduxCoroutineScope: ReduxCoroutineScope,
    private val loadStatus: GetParticipationStatusInteractor,
    private val joinSafepalPromo: JoinSafepalPromoInteractor,
    private val remoteConfigFeature: RemoteConfigFeature,
) {
    /**
     * The state starts as None; only Data and DataAndLoading carry participation data, so join
     * results are recorded only after a successful load.
     */
    private val state = MutableStateFlow<SafepalPromoState>(SafepalPromoState.None)
    val stateFlow: StateFlow<SafepalPromoState> = state

    /**
     * tryEmit succeeds without suspending while the one extra slot is free; with no subscribers
     * the event is simply dropped, and if a slow collector leaves the slot full, a further event
     * is lost.
     */
    private val events = MutableSharedFlow<SafepalPromoEvent>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<SafepalPromoEvent> = events

    /**
     * isNavigationNeeded is only carried into the Success event, leaving the collector to decide
     * whether to navigate.
     */
    fun joinPromo(isNavigationNeeded: Boolean) {
        reduxCoroutineScope.launch {
            // Loading is set only on states that already hold data; the None variants come back
            // unchanged, yet the join call below still runs for them.
            state.update { old ->
                when (old) {
                    is SafepalPromoState.Data -> {
                        old.copy(
                            data = old.data.copy(
                                joiningState = SafepalPromoJoiningState.Loading,
                            )
                        )
                    }

                    is SafepalPromoState.DataAndLoading -> {
                        old.copy(
                            data = old.data.copy(
                                joiningState = SafepalPromoJoiningState.Loading,
                            )
                        )
                    }

                    is SafepalPromoState.None,
                    is SafepalPromoState.NoneAndError,
                    is SafepalPromoState.NoneAndLoading -> old
                }
            }

            // This call suspends, and load or reset may change the state meanwhile, so the outcome
            // is applied to whatever state is current afterwards, not to the one seen above.
            val result = joinSafepalPromo()
            // Only emitted when there was data to update
            var newEvent: SafepalPromoEvent? = null
            // The event is chosen inside the update lambda so it matches the state actually
            // stored; for example, if reset made the state None during the call, no event is
            // emitted.
            state.update { old ->
                when (result) {
                    is JoinResult.Error -> {
                        when (old) {
                            is SafepalPromoState.Data -> {
                                newEvent = SafepalPromoEvent.Join.Error
                                old.copy(
                                    data = old.data.copy(
                                        joiningState = SafepalPromoJoiningState.Error(result.cause),
                                    )
                                )
                            }

                            is SafepalPromoState.DataAndLoading -> {
                                newEvent = SafepalPromoEvent.Join.Error
                                old.copy(
                                    data = old.data.copy(
                                        joiningState = SafepalPromoJoiningState.Error(result.cause),
                                    )
                                )
                            }

                            is SafepalPromoState.None,
                            is SafepalPromoState.NoneAndError,
                            is SafepalPromoState.NoneAndLoading -> old
                        }
                    }

                    is JoinResult.Success -> {
                        when (old) {
                            is SafepalPromoState.Data -> {
                                // Success also sets participationState to Participant locally, so
                                // the stored data shows membership without another load.
                                newEvent = SafepalPromoEvent.Join.Success(isNavigationNeeded)
                                old.copy(
                                    data = old.data.copy(
                                        participationState = PromoParticipationState.Participant,
                                        joiningState = SafepalPromoJoiningState.Success,
                                    )
                                )
                            }

                            is SafepalPromoState.DataAndLoading -> {
                                newEvent = SafepalPromoEvent.Join.Success(isNavigationNeeded)
                                old.copy(
                                    data = old.data.copy(
                                        participationState = PromoParticipationState.Participant,
                                        joiningState = SafepalPromoJoiningState.Success,
                                    )
                                )
                            }

                            is SafepalPromoState.None,
                            is SafepalPromoState.NoneAndError,
                            is SafepalPromoState.NoneAndLoading -> old
                        }
                    }
                }
            }
            // Emitted after the state update, so a collector that reads stateFlow on receipt
            // already sees the new joiningState.
            newEvent?.let { events.tryEmit(it) }
        }
    }

    /**
     * The config refresh and flag check come before any state change; when the flag is false or
     * null, the method returns and the state stays as it was.
     */
    fun load() {
        reduxCoroutineScope.launch {
            remoteConfigFeature.refresh()
            val isFeatureEnabled = remoteConfigFeature.safepalV3Enabled.value == true
            if (!isFeatureEnabled) {
                return@launch
            }

            // Existing Data becomes DataAndLoading so it can stay visible while refreshing; every
            // other state, including NoneAndError, becomes NoneAndLoading.
            state.update { old ->
                when (old) {
                    is SafepalPromoState.Data -> SafepalPromoState.DataAndLoading(old.data)
                    is SafepalPromoState.DataAndLoading -> old
                    else -> SafepalPromoState.NoneAndLoading
                }
            }
            val result = loadStatus()
            // On error, any earlier data is replaced by NoneAndError. On success the joiningState
            // of the current state is kept, defaulting to None when it is null, so a reload does
            // not reset a join: Data with Success becomes DataAndLoading, then Data still with
            // Success.
            state.update { old ->
                when (result) {
                    is DataLoadResult.Error -> {
                        SafepalPromoState.NoneAndError(result.cause)
                    }

                    is DataLoadResult.Success -> {
                        SafepalPromoState.Data(
                            SafepalState(
                                participationState = result.participationState,
                                joiningState = old.joiningState ?: SafepalPromoJoiningState.None,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The state is checked synchronously, so while a load is running (NoneAndLoading) this does
     * nothing; only a failed load is restarted.
     */
    fun retryLoadIfFailed() {
        if (state.value is SafepalPromoState.NoneAndError) {
            load()
        }
    }

    /**
     * Coroutines already launched are not cancelled here, so a pending load or join can still
     * write into the state after this.
     */
    fun reset() {
        state.update { SafepalPromoState.None }
    }
}
