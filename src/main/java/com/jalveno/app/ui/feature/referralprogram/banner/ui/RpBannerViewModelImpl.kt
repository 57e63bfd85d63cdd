/*
 * Turns the SDK referral promo state into banner view state and routes banner taps. The state
 * property maps every emission of promosFeature.referralPromoState through toViewState. It is
 * seeded synchronously from the current SDK value and shared eagerly in viewModelScope, so
 * state.value always holds a mapped value. toViewState returns None when there is no data or the
 * campaign end has passed; otherwise it picks a banner type from the user type and the sender and
 * recipient progress. Both click handlers log app events and push screens on the top flow router,
 * and onActionClick reads state.value to choose its destination.
 */
package com.jalveno.app.ui.feature.referralprogram.banner.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoRecipientStatus
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoSenderData
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoUserType
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature
import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams
import com.jalveno.app.ui.feature.referralprogram.banner.ui.RpBannerViewState.Data.RpBannerType
import java.time.Instant
import java.time.format.DateTimeParseException
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class RpBannerViewModelImpl @Inject constructor(
    promosFeature: PromosFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val referralProgramFeature: UiReferralProgramFeature,
    private val joinNowFeature: UiJoinNowFeature,
    private val appEventsFeature: AppEventsFeature,
) : RpBannerViewModel() {

    override val state: StateFlow<RpBannerViewState> =
        promosFeature.referralPromoState.map { it.toViewState() }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                promosFeature.referralPromoState.value.toViewState()
            )

    /**
     * Преобразует SDK-состояние в состояние баннера. Баннер не отображается,
     * когда данных нет (None-*) или кампания уже завершена.
     */
    private fun ReferralPromoState.toViewState(): RpBannerViewState {
        // Only the two data-bearing states carry promo data; the three None variants return None
        // before any date or user data is read.
        val promoData = when (this) {
            is ReferralPromoState.Data -> data
            is ReferralPromoState.DataAndRefreshing -> data
            is ReferralPromoState.None,
            is ReferralPromoState.NoneAndError,
            is ReferralPromoState.NoneAndLoading -> return RpBannerViewState.None
        }

        // An end string that does not parse counts as not ended, so the banner still shows, and
        // its endTimeInSec becomes 0.
        if (promoData.campaignEndAt.isCampaignEnded()) return RpBannerViewState.None

        val recipientUserPromoData = promoData.userPromoData.recipient
        val senderUserPromoData = promoData.userPromoData.sender
        // When recipient or sender data is null, the matching count and total both become 0.
        return RpBannerViewState.Data(
            type = when (promoData.userPromoData.userType) {
                ReferralPromoUserType.Unknown -> RpBannerType.JOIN_NOW
                // For a Recipient, a Completed status gives REWARD_UNDERWAY; any other status, or
                // null recipient data, gives TRANSACTIONS_IN_PROGRESS.
                ReferralPromoUserType.Recipient -> if (recipientUserPromoData?.status == ReferralPromoRecipientStatus.Completed) RpBannerType.REWARD_UNDERWAY
                else RpBannerType.TRANSACTIONS_IN_PROGRESS

                ReferralPromoUserType.Sender -> senderUserPromoData.senderBannerType()
                ReferralPromoUserType.SenderAndRecipient -> {
                    // At least one finished recipient on the sender side (for example 2), or a
                    // Completed recipient status, gives MONEY_ON_THE_WAY; null sender data is
                    // treated as a count of 0.
                    if ((senderUserPromoData?.finishedRecipientCount ?: 0) > 0) RpBannerType.MONEY_ON_THE_WAY
                    else if (recipientUserPromoData?.status == ReferralPromoRecipientStatus.Completed) RpBannerType.MONEY_ON_THE_WAY
                    else RpBannerType.TRANSACTIONS_IN_PROGRESS
                }
            },
            transactionsCount = recipientUserPromoData?.finishedTransactionCount ?: 0,
            transactionsTotal = recipientUserPromoData?.requiredTransactionCount ?: 0,
            invitesCount = senderUserPromoData?.finishedRecipientCount ?: 0,
            invitesTotal = senderUserPromoData?.requiredRecipientCount ?: 0,
            endTimeInSec = promoData.campaignEndAt.toEpochSecondOrNull(),
        )
    }

    /** Кампания завершена, если её конец не позже текущего момента; битый ISO-8601 -> не завершена. */
    private fun String.isCampaignEnded(): Boolean {
        // isAfter is strict, so an end equal to the current instant already counts as ended.
        val isBeforeEnd = try {
            Instant.parse(this).isAfter(Instant.now())
        } catch (_: DateTimeParseException) {
            return false
        }
        return !isBeforeEnd
    }

    /** Битый ISO-8601 -> 0. */
    private fun String.toEpochSecondOrNull(): Long = try {
        // epochSecond drops the fractional part of the instant, which is kept separately as nanos.
        Instant.parse(this).epochSecond
    } catch (_: DateTimeParseException) {
        0L
    }

    /** Sender с данными: по прогрессу приглашений выбираем тип баннера. */
    private fun ReferralPromoSenderData?.senderBannerType(): RpBannerType = when {
        // Cases in order: null data gives REWARD_UNDERWAY, 0 finished recipients gives JOIN_NOW,
        // and 3 gives REWARD_UNDERWAY_WITH_INVITES. A negative count falls through to the else
        // branch.
        this == null -> RpBannerType.REWARD_UNDERWAY
        finishedRecipientCount == 0 -> RpBannerType.JOIN_NOW
        finishedRecipientCount > 0 -> RpBannerType.REWARD_UNDERWAY_WITH_INVITES
        else -> RpBannerType.REWARD_UNDERWAY
    }

    /**
     * Behaves the same for every state: it logs both events, then opens the join-now screen in
     * SENDER mode with the backward animation.
     */
    override fun onBannerClick() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.BannerClick)
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InviteClick())
        topFlowFeature.getFlowRouter().navigateTo(
            joinNowFeature.getJoinNowScreen(
                JoinNowParams(
                    type = JoinNowParams.Type.SENDER,
                ),
                ScreenAnimations.backwardAnimation,
            )
        )
    }

    override fun onActionClick() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InviteClick())
        // The invite event is logged before this check, so it is recorded even when the state is
        // None and nothing opens.
        val data = state.value as? RpBannerViewState.Data ?: return
        topFlowFeature.getFlowRouter().navigateTo(
            when (data.type) {
                // This return exits onActionClick itself, so navigateTo is never called for
                // JOIN_NOW, although the event has already been logged.
                RpBannerType.JOIN_NOW -> return
                // A recipient who has not yet completed the transactions gets the RECEIVER_INFO
                // join-now screen with exitOnAuth off.
                RpBannerType.TRANSACTIONS_IN_PROGRESS -> joinNowFeature.getJoinNowScreen(
                    JoinNowParams(
                        type = JoinNowParams.Type.RECEIVER_INFO,
                        exitOnAuth = false,
                    )
                )

                RpBannerType.REWARD_UNDERWAY,
                RpBannerType.REWARD_UNDERWAY_WITH_INVITES,
                RpBannerType.MONEY_ON_THE_WAY -> referralProgramFeature.getReferralScreen(
                    ScreenAnimations.backwardAnimation
                )
            }
        )
    }
}
