/*
 * Chooses the one banner shown in the explore screen's first banner slot. It combines local
 * availability flags, which are seeded from the repository, with feature and remote-config flows.
 * The result is a StateFlow shared eagerly in the environment scope, starting at Loading. Each
 * recomputation overwrites a one-line diagnostic string exposed as logs. The onEach step records
 * the last real banner chosen this session, and the next computation reads it. Close handlers
 * write to the repository, then emit false into the matching flag, which triggers a recomputation.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.entity.FirstBannerState
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import com.jalveno.app.sdk.feature.explore.main.di.LogTagName
import com.jalveno.app.sdk.feature.explore.main.domain.entity.LastShownFirstBanner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class FirstBannerInteractor @Inject constructor(
    dispatchers: Dispatchers,
    @LogTagName private val logTag: String,
    referAFriendFeature: ReferAFriendFeature,
    private val bannerRepository: BannerRepository,
    private val envCoroutineScope: EnvCoroutineScope,
    private val languagesFeature: LanguagesFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val promosFeature: PromosFeature,
) {
    /**
     * These three flags are read from the repository once, at construction; after that only the
     * close handlers change them.
     */
    private val referAFriendAvailable = MutableStateFlow(bannerRepository.isSecondBannerShown())
    private val alertsAvailable = MutableStateFlow(bannerRepository.isSecondBannerDismissed())
    private val xmasAvailable = MutableStateFlow(bannerRepository.isBannerDismissed())

    /**
     * Written in onEach after each emission and read by the next computeBannerState call. Loading
     * and NoOne leave it untouched, so it keeps the last real banner chosen.
     */
    private var bannerShownDuringCurrentSession = LastShownFirstBanner.None

    /**
     * Holds only the latest diagnostic line, because each computation replaces it; it is empty
     * until the first computation.
     */
    private val logState = MutableStateFlow("")

    val logs: StateFlow<String> = logState

    /**
     * Seven flows of mixed types go through the array form of combine, so the args indices below
     * must follow this list's order. Nothing is emitted until every source has produced a value,
     * and until then the Loading initial value stands.
     */
    val bannerState: StateFlow<FirstBannerState> =
        combine<Any?, FirstBannerState>(
            referAFriendAvailable,
            referAFriendFeature.state,
            alertsAvailable,
            languagesFeature.state,
            remoteConfigFeature.xmasBannerEnabled,
            xmasAvailable,
            remoteConfigFeature.safepalV3Enabled,
        ) { args ->
            computeBannerState(
                isReferAFriendAvailable = args[0] as Boolean,
                referAFriendState = args[1] as ReferAFriendState,
                isAlertsBannerAvailableState = args[2] as Boolean,
                languagesState = args[3] as LanguagesState,
                isXmasCampaignActive = args[4] as Boolean,
                isXmasBannerAvailable = args[5] as Boolean,
                isSafepalPromoV3Enabled = args[6] as Boolean,
            )
        }.onEach { state ->
            when (state) {
                // These states do not overwrite the session record.
                FirstBannerState.Loading,
                FirstBannerState.NoOne,
                -> Unit

                FirstBannerState.ReferAFriend -> {
                    bannerShownDuringCurrentSession = LastShownFirstBanner.ReferAFriend
                }
                FirstBannerState.Alerts -> {
                    bannerShownDuringCurrentSession = LastShownFirstBanner.Alerts
                }
                FirstBannerState.Xmas -> {
                    bannerShownDuringCurrentSession = LastShownFirstBanner.Xmas
                }
                FirstBannerState.Safepal -> {
                    bannerShownDuringCurrentSession = LastShownFirstBanner.Safepal
                }
            }
        }.flowOn(dispatchers.unconfinedDispatcher())
            .stateIn(
                envCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = FirstBannerState.Loading
            )

    private fun computeBannerState(
        isReferAFriendAvailable: Boolean,
        referAFriendState: ReferAFriendState,
        isAlertsBannerAvailableState: Boolean,
        languagesState: LanguagesState,
        isXmasCampaignActive: Boolean,
        isXmasBannerAvailable: Boolean,
        isSafepalPromoV3Enabled: Boolean
    ): FirstBannerState {

        // This line is built before the decision, so bannerShownDuringCurrentSession shows the
        // choice from the previous emission.
        logState.value = listOf(
            "isXmasCampaignActive: $isXmasCampaignActive",
            "isXmasBannerAvailable: $isXmasBannerAvailable",
            "isReferAFriendAvailable: $isReferAFriendAvailable",
            "isAlertsBannerAvailableState: $isAlertsBannerAvailableState",
            "isSafepalPromoV3Enabled: $isSafepalPromoV3Enabled",
            "bannerShownDuringCurrentSession: $bannerShownDuringCurrentSession"
        ).joinToString()

        // First match wins. With Safepal on, Xmas active and available, the result is Safepal.
        // With Safepal off and Xmas active and available, it is Xmas. Once Xmas has been chosen,
        // closing it makes the Alerts branch fail, so the result is NoOne.
        return when {
            isSafepalPromoV3Enabled -> FirstBannerState.Safepal

            isXmasCampaignActive && isXmasBannerAvailable
            -> FirstBannerState.Xmas

            // Example: session record Alerts and alerts still available gives Alerts again;
            // session record Xmas gives NoOne regardless of alerts.
            !(bannerShownDuringCurrentSession == LastShownFirstBanner.Xmas)
                    && isAlertsBannerAvailableState
            -> FirstBannerState.Alerts

            bannerShownDuringCurrentSession in listOf(
                LastShownFirstBanner.Xmas,
                LastShownFirstBanner.Alerts
            )
            -> FirstBannerState.NoOne

            else -> FirstBannerState.NoOne
        }
    }

    /**
     * The repository write runs synchronously on the caller's thread, while the flag emission is
     * launched in the environment scope, so bannerState updates afterwards.
     */
    fun onAlertsBannerCloseClick(): Unit = with(envCoroutineScope) {
        Log.d(logTag, "Close click on alerts banner")
        bannerRepository.setPromoBannerHidden(false)
        launch { alertsAvailable.emit(false) }
    }

    fun onReferAFriendBannerCloseClick(): Unit = with(envCoroutineScope) {
        Log.d(logTag, "Close click on refer a friend banner")
        bannerRepository.setBannerPinned(false)
        launch { referAFriendAvailable.emit(false) }
    }

    /**
     * After this, the Xmas branch fails, and the session record (Xmas) also blocks the Alerts
     * branch.
     */
    fun onXmasBannerCloseClick(): Unit = with(envCoroutineScope) {
        Log.d(logTag, "Close click on xmas banner")
        bannerRepository.setBannerDismissed(false)
        launch { xmasAvailable.emit(false) }
    }

}
