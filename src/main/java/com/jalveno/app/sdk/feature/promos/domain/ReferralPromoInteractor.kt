/*
 * Keeps a referral promo state flow in step with two remote-config flows and a load use case, and
 * ends the promo once its campaign end time passes. Two observers started in init react to the
 * active flag and to the remote end timestamp. load refreshes config, marks the state as loading
 * or refreshing, then stores the loaded data, or keeps the earlier data and sends a refresh error
 * event. Every path that leaves data in the state calls expireIfCampaignEnded and then
 * scheduleCampaignEndTransitionIfNeeded, which share the transitionJob slot for a delayed expiry
 * to None.
 */
package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoData
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoEvent
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import java.time.Instant
import java.time.format.DateTimeParseException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ReferralPromoInteractor @Inject constructor(
    private val scope: ReduxCoroutineScope,
    private val remoteConfig: RemoteConfigFeature,
    private val referralPromoUseCase: GetReferralPromoInteractor,
) {

    /** referral_promo_is_active and referral_promo_end_ms, as RemoteConfigFeature names them. */
    @Suppress("UNCHECKED_CAST")
    private val isReferralPromoActive = remoteConfig.referralPromoActive as StateFlow<Boolean>
    /**
     * A value of zero or below means no remote end time (see withRemoteEndMs and
     * isCampaignEndReached).
     */
    @Suppress("UNCHECKED_CAST")
    private val referralPromoEndMs = remoteConfig.referralPromoEndMs as StateFlow<Long>

    private val mutableState = MutableStateFlow<ReferralPromoState>(ReferralPromoState.None)
    val state: StateFlow<ReferralPromoState> = mutableState

    /**
     * The buffer of one lets tryEmit pass an event to a slow collector without suspending; if that
     * buffer is still full, tryEmit returns false and the event is lost.
     */
    private val mutableEvents = MutableSharedFlow<ReferralPromoEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<ReferralPromoEvent> = mutableEvents

    /**
     * Pending delayed expiry; each writer cancels the old job before replacing or clearing it.
     */
    private var transitionJob: Job? = null

    /**
     * Both StateFlows emit their current value on collection, so each observer runs once at start;
     * with the state still None, those first runs leave it at None.
     */
    init {
        observeReferralPromoEndMs()
        observeIsReferralPromoActive()
    }

    /**
     * Only Data and DataAndRefreshing can expire; None, loading and error states return early.
     */
    private fun expireIfCampaignEnded() {
        val data = when (val s = mutableState.value) {
            is ReferralPromoState.Data -> s.data
            is ReferralPromoState.DataAndRefreshing -> s.data
            else -> return
        }
        if (isCampaignEndReached(data)) {
            transitionJob?.cancel()
            transitionJob = null
            mutableState.value = ReferralPromoState.None
        }
    }

    /**
     * The end instant counts as ended when it is now or earlier; an unparsable string counts as
     * not ended, so the promo stays.
     */
    private fun isCampaignEnded(campaignEndAt: String): Boolean = try {
        !Instant.parse(campaignEndAt).isAfter(Instant.now())
    } catch (_: DateTimeParseException) {
        false
    }

    private fun observeIsReferralPromoActive() {
        // Turning false hides the promo at once, whatever the state; turning true re-checks expiry
        // and reschedules the timer.
        isReferralPromoActive.onEach { isActive ->
            if (!isActive) {
                transitionJob?.cancel()
                transitionJob = null
                mutableState.value = ReferralPromoState.None
            } else {
                expireIfCampaignEnded()
                scheduleCampaignEndTransitionIfNeeded()
            }
        }.launchIn(scope)
    }

    private fun observeReferralPromoEndMs() {
        referralPromoEndMs.onEach { endMs ->
            mutableState.update {
                when (it) {
                    is ReferralPromoState.Data -> ReferralPromoState.Data(
                        withRemoteEndMs(it.data, endMs),
                    )
                    is ReferralPromoState.DataAndRefreshing -> ReferralPromoState.DataAndRefreshing(
                        withRemoteEndMs(it.data, endMs),
                    )
                    is ReferralPromoState.None,
                    is ReferralPromoState.NoneAndError,
                    is ReferralPromoState.NoneAndLoading -> it
                }
            }
            // Re-checked after the rewrite because the new end time may already be in the past.
            expireIfCampaignEnded()
            scheduleCampaignEndTransitionIfNeeded()
        }.launchIn(scope)
    }

    private fun scheduleCampaignEndTransitionIfNeeded() {
        // Cancelled first so a changed end time or flag never leaves an older timer running.
        transitionJob?.cancel()
        transitionJob = null
        val data = when (val s = mutableState.value) {
            is ReferralPromoState.Data -> s.data
            is ReferralPromoState.DataAndRefreshing -> s.data
            else -> return
        }
        if (!isReferralPromoActive.value) return

        // A positive remote end time wins; otherwise the data's ISO instant is used, and if it
        // cannot be parsed, no timer is scheduled.
        val endMs = referralPromoEndMs.value.takeIf { it > 0 }
            ?: (try {
                Instant.parse(data.campaignEndAt).toEpochMilli()
            } catch (_: DateTimeParseException) {
                return
            })

        val now = System.currentTimeMillis()
        // Already past: expire now instead of scheduling a zero or negative delay.
        if (now >= endMs) {
            expireIfCampaignEnded()
            return
        }
        // For example, endMs 10000 and now 4000 give a 6000 ms delay; the later check re-reads the
        // state, so it does nothing if the data was cleared meanwhile.
        transitionJob = scope.launch {
            delay(endMs - now)
            expireIfCampaignEnded()
        }
    }

    /**
     * Same precedence as the scheduler: inactive counts as ended, a positive remote end is
     * compared with the clock, and only otherwise is the data's string parsed.
     */
    private fun isCampaignEndReached(data: ReferralPromoData): Boolean {
        if (!isReferralPromoActive.value) return true
        val remoteEndMs = referralPromoEndMs.value
        if (remoteEndMs > 0) {
            return System.currentTimeMillis() >= remoteEndMs
        }
        return isCampaignEnded(data.campaignEndAt)
    }

    private fun withRemoteEndMs(data: ReferralPromoData, remoteEndMs: Long): ReferralPromoData {
        // Non-positive values mean unset, so the loaded end time is kept; otherwise it is replaced
        // by the ISO-8601 form of the epoch millis.
        if (remoteEndMs <= 0) return data
        return data.copy(campaignEndAt = Instant.ofEpochMilli(remoteEndMs).toString())
    }

    /**
     * Refreshes [RemoteConfigFeature], then loads the promo if it is active.
     */
    fun load() {
        scope.launch {
            // Refreshed first so the active check below reads the latest flag.
            remoteConfig.refresh()

            if (!isReferralPromoActive.value) {
                transitionJob?.cancel()
                transitionJob = null
                mutableState.value = ReferralPromoState.None
                return@launch
            }

            // Keeps existing data visible while refreshing; a repeat call while loading or
            // refreshing leaves the state as it is.
            mutableState.update {
                when (it) {
                    is ReferralPromoState.Data -> ReferralPromoState.DataAndRefreshing(it.data)
                    is ReferralPromoState.DataAndRefreshing,
                    is ReferralPromoState.NoneAndLoading -> it
                    else -> ReferralPromoState.NoneAndLoading
                }
            }
            // Read after the update above, so it normally holds DataAndRefreshing with the old
            // data, or NoneAndLoading.
            val previousState = mutableState.value
            when (val result = referralPromoUseCase()) {
                is ReferralPromoLoadResult.Success -> {
                    // The current remote end time is applied to freshly loaded data, as the
                    // end-time observer does on later changes.
                    mutableState.value = ReferralPromoState.Data(
                        withRemoteEndMs(result.data, referralPromoEndMs.value),
                    )
                    expireIfCampaignEnded()
                    scheduleCampaignEndTransitionIfNeeded()
                }

                is ReferralPromoLoadResult.Error -> {
                    // With earlier data, the error goes out as an event and that data is kept;
                    // without it, the error becomes the state.
                    when (previousState) {
                        is ReferralPromoState.Data -> {
                            mutableEvents.tryEmit(ReferralPromoEvent.RefreshError(result.error))
                            mutableState.value = previousState
                            expireIfCampaignEnded()
                            scheduleCampaignEndTransitionIfNeeded()
                        }

                        is ReferralPromoState.DataAndRefreshing -> {
                            mutableEvents.tryEmit(ReferralPromoEvent.RefreshError(result.error))
                            // Drops the refreshing marker but keeps the previous data.
                            mutableState.value = ReferralPromoState.Data(previousState.data)
                            expireIfCampaignEnded()
                            scheduleCampaignEndTransitionIfNeeded()
                        }

                        else -> {
                            mutableState.value = ReferralPromoState.NoneAndError(result.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Triggers a new [load] only after a failed call ([ReferralPromoState.NoneAndError]) while the
     * promo is active; no retry in [ReferralPromoState.Data] when refresh fails.
     */
    fun retryIfLoadFailed() {
        if (isReferralPromoActive.value && mutableState.value is ReferralPromoState.NoneAndError) {
            load()
        }
    }

    /**
     * Clears the state and timer without touching remote config; the next load starts from
     * NoneAndLoading.
     */
    fun reset() {
        transitionJob?.cancel()
        transitionJob = null
        mutableState.value = ReferralPromoState.None
    }
}
