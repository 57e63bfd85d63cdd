/*
 * Keeps the refer-a-friend state: the stored referrer id plus a referral link built from the user
 * or device id. Construction starts two coroutines, a session-event collector and an initial
 * refresh, and both rebuild the link through updateState. Id writes go to the repository first,
 * then into the state flow.
 */
package com.jalveno.app.sdk.feature.referafriend.domain

import android.util.Log
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.referafriend.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class ReferAFriendInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: ReferAFriendRepository,
    private val envCoroutineScope: EnvCoroutineScope,
    private val authDataFeature: AuthDataFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val sessionFeature: SessionFeature
) {
    /**
     * Starts with the id already persisted and no link; the link becomes Available only after
     * updateState runs.
     */
    private val state = MutableStateFlow(
        ReferAFriendState(
            referrerId = repository.referrerId,
            referralLinkState = ReferralLinkState.Unavailable
        )
    )

    init {
        subscribeOnSessionChanges()
        envCoroutineScope.launch {
            updateState()
        }
    }

    private fun subscribeOnSessionChanges() {
        // Subscribed before the constructor returns: the session flow replays nothing, so an event
        // sent before a dispatched start would be lost.
        envCoroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // mapLatest cancels an unfinished update when a newer session event arrives, so the
            // latest event decides the state.
            sessionFeature.state
                .mapLatest { state ->
                    if (state == SessionEvent.Unauthorized) {
                        // Cleared before updateState so that the state it builds reads the null id
                        // back from the repository.
                        repository.referrerId = null
                    }
                    updateState()
                }.collect()
        }
    }

    private suspend fun generateReferralLink(): String {
        // Falls back to the device id when getUserId returns null; the chosen id fills both query
        // parameters.
        val userId = authDataFeature.getUserId() ?: deviceIdFeature.getDeviceId()
        return "https://links.example/referral_promo?referredBy=$userId&deep_link_sub1=$userId"
            .also { link ->
                Log.i(logTag, "Refer a friend generated link: $link")
            }
    }

    private suspend fun updateState() {
        val link = generateReferralLink()
        val currentState = state.value
        // Only referrerId and referralLinkState are replaced; any other fields of the current
        // state carry over.
        state.value = currentState.copy(
            referrerId = repository.referrerId,
            referralLinkState = ReferralLinkState.Available(link = link)
        )
    }

    fun getState(): MutableStateFlow<ReferAFriendState> = state

    fun setFriendReferrerId(id: String?) {
        Log.i(logTag, "Setting friend referrer id: $id")
        repository.referrerId = id
        // Leaves the link state as it is; only the id changes.
        state.value = state.value.copy(referrerId = id)
    }
}
