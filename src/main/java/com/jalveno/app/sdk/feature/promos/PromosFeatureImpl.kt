/*
 * Implements the promos feature on top of the Safepal and referral interactors, remote config and
 * session state. On creation it subscribes to session changes on the redux scope. It loads both
 * interactors when the session is authorized, including anonymously, and resets them when it is
 * unauthorized. A derived StateFlow decides whether the Safepal UI is visible from the v3 flag,
 * the config details and loaded Safepal data. loadPromoData refreshes config and, if the referral
 * promo is active, reloads referral data and suspends until that load settles.
 */
package com.jalveno.app.sdk.feature.promos

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.promos.entity.hasRecipient
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.promos.domain.ReferralPromoInteractor
import com.jalveno.app.sdk.feature.promos.domain.SafepalInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class PromosFeatureImpl @Inject constructor(
    private val reduxCoroutineScope: ReduxCoroutineScope,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val safepalInteractor: SafepalInteractor,
    private val referralPromoInteractor: ReferralPromoInteractor,
    private val sessionFeature: SessionFeature,
) : PromosFeature {

    private val safepalPromoState = safepalInteractor.stateFlow
    /**
     * Recomputed whenever any of the three sources emits. Eagerly starts collecting at
     * construction, and the initial value is computed synchronously from each source's current
     * value, so readers never see a placeholder.
     */
    private val shouldSafepalUiShouldBeShownState = combine(
        remoteConfigFeature.safepalPromoConfig,
        remoteConfigFeature.safepalV3Enabled,
        safepalPromoState,
    ) { safepalConfig, isSafepalPromoV3Enabled, safepalPromoState ->
        computeSafepalUiVisible(safepalConfig, isSafepalPromoV3Enabled, safepalPromoState)
    }.stateIn(
        reduxCoroutineScope,
        SharingStarted.Eagerly,
        computeSafepalUiVisible(
            safepalConfig = remoteConfigFeature.safepalPromoConfig.value,
            isSafepalPromoV3Enabled = remoteConfigFeature.safepalV3Enabled.value,
            safepalPromoState = safepalPromoState.value,
        )
    )
    private val safepalEvents = safepalInteractor.eventFlow

    /**
     * Runs after the property initializers above, so the visibility flow is already collecting
     * when session observation starts.
     */
    init {
        observeSession()
    }

    private fun observeSession() {
        sessionFeature.state.onEach {
            when (it) {
                // Anonymous authorization loads promo data just like full authorization.
                SessionEvent.Authorized, SessionEvent.AuthorizedAnonym -> {
                    safepalInteractor.load()
                    referralPromoInteractor.load()
                }
                SessionEvent.Unauthorized -> {
                    safepalInteractor.reset()
                    referralPromoInteractor.reset()
                }
            }
        }.launchIn(reduxCoroutineScope)
    }

    /**
     * A null or false flag short-circuits before the cast, so the config is only cast when v3 is
     * true. Example: flag true, non-empty generalDetails and a Data state gives true; an empty
     * generalDetails gives false.
     */
    private fun computeSafepalUiVisible(
        safepalConfig: Any?,
        isSafepalPromoV3Enabled: Any?,
        safepalPromoState: SafepalPromoState,
    ): Boolean = isSafepalPromoV3Enabled == true &&
            (safepalConfig as SafepalPromoConfigState).generalDetails.isNotEmpty() &&
            safepalPromoState is SafepalPromoState.Data

    override fun getJoinEvents() = safepalEvents

    /**
     * Back navigation triggers a reload of both promo sources.
     */
    override fun onBackPressed() {
        safepalInteractor.load()
        referralPromoInteractor.load()
    }

    override suspend fun loadPromoData(): Boolean {
        // Called first so that an earlier Data or error state does not end the wait below straight
        // away.
        referralPromoInteractor.reset()
        remoteConfigFeature.refresh()
        // Only an explicit true counts; null or false returns false without loading referral data.
        val isShowFullInviteV2 = remoteConfigFeature.referralPromoActive.value == true
        if (!isShowFullInviteV2) {
            return false
        }
        referralPromoInteractor.load()
        // Waits until loading has finished with data or with an error
        val terminalState: ReferralPromoState = referralPromoState.first {
            // Any state other than these three keeps first suspending.
            it is ReferralPromoState.Data ||
                    it is ReferralPromoState.DataAndRefreshing ||
                    it is ReferralPromoState.NoneAndError
        }
        // The answer is hasRecipient of the settled state, not merely whether loading finished.
        return terminalState.hasRecipient
    }

    /**
     * Forwards the retry to both promo sources.
     */
    override fun onRetryClicked() {
        safepalInteractor.retryLoadIfFailed()
        referralPromoInteractor.retryIfLoadFailed()
    }

    override val referralPromoState: StateFlow<ReferralPromoState> = referralPromoInteractor.state

    /**
     * Exposes the Safepal interactor's state flow itself.
     */
    override fun getNavigationEvents(): StateFlow<SafepalPromoState> = safepalPromoState

    override val referralPromoEvents = referralPromoInteractor.events

    override fun joinSafepalPromo(shouldNavigateToEntryConfirmed: Boolean) {
        safepalInteractor.joinPromo(shouldNavigateToEntryConfirmed)
    }

    /**
     * Emits the computed Safepal UI visibility flag from the combined flow above.
     */
    override fun getErrorEvents(): StateFlow<Boolean> = shouldSafepalUiShouldBeShownState
}
