/*
 * Implements that contract by mapping the remote promo config into view state and turning each
 * click into an analytics event followed by navigation. The state and the deep link both read the
 * same config flow: the state copies only loserNotifBody, while the past-winners handler reads
 * pastWinnersStoryId from the current value when clicked.
 */
package com.jalveno.app.widget.safepal.youlost.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class SafepalYouLostViewModelImpl @Inject constructor(
    private val deeplinkFeature: DeeplinkFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val exchangeFlowFeature: UiExchangeFlowFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val appEventsFeature: AppEventsFeature,
) : SafepalYouLostViewModel() {

    /**
     * Eagerly starts collecting when the view model is created and keeps going until
     * viewModelScope is cancelled; the initial value is read synchronously from the flow's current
     * value, so the first frame already has a description.
     */
    override val uiState: StateFlow<SafepalYouLostViewState>
        = remoteConfigFeature
            .safepalPromoConfig
            .map { safepalPromoConfig ->
                SafepalYouLostViewState(
                    description = (safepalPromoConfig as SafepalPromoConfigState).loserNotifBody,
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = SafepalYouLostViewState(
                    description = safepalConfig().loserNotifBody
                ),
            )

    /**
     * The event is logged before any navigation runs.
     */
    override fun onFeelingLuckyClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoImFeelingLuckyClick)
        // The top-flow router is reset first, then the tab switches, then the exchange "main"
        // router is reset; the safe call skips that last step when no such router exists.
        topFlowFeature.getFlowRouter().backTo(null)
        navigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        exchangeFlowFeature.getFlowRouter("main")?.backTo(null)
    }
    private fun safepalConfig() = remoteConfigFeature.safepalPromoConfig.value as SafepalPromoConfigState

    override fun onViewPastWinnersClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoViewPastWinnersClick)
        // The story id comes from the config at click time, not from uiState; for example, id 42
        // yields a query of id=42.
        deeplinkFeature.pushDeepLink(
            Uri.parse("walletapp://app.example/story?id=${safepalConfig().pastWinnersStoryId}"),
            isKnownInstall = false,
        )
    }
}
