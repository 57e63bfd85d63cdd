/*
 * Supplies the screen's texts and handles its actions. state maps each safepalPromoConfig emission
 * to a view state; a value that is not a SafepalPromoConfigState fails the cast and throws.
 * Collection starts eagerly in viewModelScope and stops when the view model is cleared. Each click
 * handler logs an analytics event before navigating.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

internal class SafepalEntryConfirmedViewModel @Inject constructor(
    remoteConfigFeature: RemoteConfigFeature,
    private val router: FlowRouter,
    private val topFlowFeature: UiTopFlowFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val customTabsFeature: UiCustomTabsFeature,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    /**
     * Follows safepalPromoConfig. The initial value is read synchronously from its current value, so the
     * first frame already shows the texts instead of waiting for an emission.
     */
    val state: StateFlow<SafepalEntryConfirmedViewState> = remoteConfigFeature.safepalPromoConfig
        .map { toViewState(it as SafepalPromoConfigState) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = toViewState(remoteConfigFeature.safepalPromoConfig.value as SafepalPromoConfigState)
        )

    /**
     * Copies only the two detail strings; every other field of the config is ignored.
     */
    private fun toViewState(configState: SafepalPromoConfigState): SafepalEntryConfirmedViewState = SafepalEntryConfirmedViewState(
        howToWinText = configState.howToWinDetails,
        stayOnTrackText = configState.stayOnTrackDetails
    )

    /**
     * Leaves the current screen through this flow's own router.
     */
    fun onBack() {
        router.exit()
    }

    fun onExploreAppClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoExploreJalvenoClick)
        // Calls backTo(null) on the top-level router and then on this flow's router, and only
        // afterwards selects the Explore tab.
        topFlowFeature.getFlowRouter().backTo(null)
        router.backTo(null)
        navigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.APP_NAVIGATION)
    }

    fun onLearnMoreClick() {
        // The event is logged before navigation, so it is recorded even if opening the custom tab
        // fails.
        appEventsFeature.logEvent(AppEvent.Safepal.PromoLearnMoreClick)
        // The terms page opens in a custom tab with no action button.
        router.navigateTo(
            customTabsFeature.getActivityScreen(
                CustomTabsParams(
                    url = "https://exchange.example/blog/safepal-giveaway-terms-and-conditions/",
                    actionButtonMode = ActionButtonMode.None
                )
            )
        )
    }

    /**
     * Invoked from the fragment's onResume.
     */
    fun onShown() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoEntryConfirmedShown)
    }
}
