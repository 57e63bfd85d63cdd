package com.jalveno.app.sdk.feature.promos

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.promos.entity.hasRecipientData
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.promos.domain.ReferralPromoInteractor
import com.jalveno.app.sdk.feature.promos.domain.SafepalInteractor
import i90.i_2
import i90.l0_2
import i90.p0_2
import javax.inject.Inject

internal class PromosFeatureImpl @Inject constructor(
    private val reduxCoroutineScope: ReduxCoroutineScope,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val safepalInteractor: SafepalInteractor,
    private val referralPromoInteractor: ReferralPromoInteractor,
    private val sessionFeature: SessionFeature,
) : PromosFeature {

    private val safepalPromoState = safepalInteractor.stateFlow
    private val referralPromoState = referralPromoInteractor.state
    /**
     * True only when the V3 flag is on, the Safepal config has general details and the promo state
     * is Data. The initial value is computed from the current values of all three sources, so
     * readers see a real value before the combined flow first emits.
     */
    private val shouldSafepalUiShouldBeShownState = i_2.c0(
        i_2.m(
            remoteConfigFeature.cpfInvalid,
            remoteConfigFeature.defaultNewValue,
            safepalPromoState,
        ) { safepalConfig, isSafepalPromoV3Enabled, safepalPromoState ->
            computeSafepalUiVisible(safepalConfig, isSafepalPromoV3Enabled, safepalPromoState)
        },
        reduxCoroutineScope,
        l0_2.a.c(),
        computeSafepalUiVisible(
            safepalConfig = remoteConfigFeature.cpfInvalid.value,
            isSafepalPromoV3Enabled = remoteConfigFeature.defaultNewValue.value,
            safepalPromoState = safepalPromoState.value,
        )
    )
    private val safepalEvents = safepalInteractor.eventFlow
    private val referralPromoEvents = referralPromoInteractor.events

    init {
        observeSession()
    }

    /**
     * An authorized or anonymous session loads both promos. Unauthorized resets them, so data from
     * the previous session is not kept.
     */
    private fun observeSession() {
        i_2.N(
            i_2.S(sessionFeature.state) {
                when (it) {
                    SessionEvent.Authorized, SessionEvent.AuthorizedAnonym -> {
                        safepalInteractor.load()
                        referralPromoInteractor.load()
                    }
                    SessionEvent.Unauthorized -> {
                        safepalInteractor.reset()
                        referralPromoInteractor.reset()
                    }
                }
            },
            reduxCoroutineScope,
        )
    }

    private fun computeSafepalUiVisible(
        safepalConfig: SafepalPromoConfigState,
        isSafepalPromoV3Enabled: Boolean,
        safepalPromoState: SafepalPromoState,
    ): Boolean = isSafepalPromoV3Enabled &&
            safepalConfig.generalDetails.isNotEmpty() &&
            safepalPromoState is SafepalPromoState.Data

    override val events get() = safepalEvents

    override fun onBackPressed() {
        safepalInteractor.load()
        referralPromoInteractor.load()
    }

    override suspend fun awaitReferralPromoHasReceiverDataAfterLoad(): Boolean {
        // Reset first so the wait below cannot match a terminal state left over from an earlier
        // load. Config is refreshed before the invite flag is read.
        referralPromoInteractor.reset()
        remoteConfigFeature.refresh()
        val isShowFullInviteV2: Boolean = remoteConfigFeature.versionUpdateInfo.value
        // With invite v2 off, the referral promo is not loaded at all.
        if (!isShowFullInviteV2) {
            return false
        }
        referralPromoInteractor.load()
        // Waits until loading has finished with data or with an error
        val terminalState: ReferralPromoState = i_2.E(joinEvents) {
            it is ReferralPromoState.Data ||
                    it is ReferralPromoState.DataAndRefreshing ||
                    it is ReferralPromoState.NoneAndError
        }
        // The result depends only on the terminal state reached, which may be NoneAndError.
        return terminalState.hasRecipientData()
    }

    override fun onRetryClicked() {
        safepalInteractor.retryLoadIfFailed()
        referralPromoInteractor.retryLoadIfFailed()
    }

    override val joinEvents: p0_2<ReferralPromoState> get() = referralPromoState

    override val navigationEvents: p0_2<SafepalPromoState> get() = safepalPromoState

    override val safepalState get() = referralPromoEvents

    override fun joinSafepalPromo(shouldNavigateToEntryConfirmed: Boolean) {
        safepalInteractor.joinPromo(shouldNavigateToEntryConfirmed)
    }

    override val errorEvents: p0_2<Boolean> get() = shouldSafepalUiShouldBeShownState
}
