/*
 * Turns the two user actions of the ended-promo screen into an analytics event followed by
 * navigation, and both actions leave the current flow through router.exit().
 */
package com.jalveno.app.ui.feature.referralprogram.promoended.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

class PromoEndedViewModel @Inject constructor(
    private val router: FlowRouter,
    private val appEventsFeature: AppEventsFeature,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
) : ViewModel() {
    fun onClose() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("closed"))
        router.exit()
    }
    fun onExploreJalvenoClick() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.ClickExploreJalvenoEnded)
        router.exit()
        // The Explore tab is requested only after exit(), so this screen's flow is closed first
        // and the tab switch follows.
        uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.APP_NAVIGATION)
    }
}
