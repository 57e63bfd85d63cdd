/*
 * Carries out a bonus claim by unwinding the top flow, switching to the exchange tab, returning
 * that tab's main flow to its root and then logging an activation event. The features it calls are
 * supplied through constructor injection.
 */
package com.jalveno.app.widget.welcomebonus.ui

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import javax.inject.Inject

internal class UserWelcomeBonusViewModelImpl @Inject constructor(
    // Discounts
    private val discounts: DiscountsFeature,
    // Navigation
    private val topFlow: UiTopFlowFeature,
    private val navigationTabs: UiNavigationTabsFeature,
    private val exchangeFlow: UiExchangeFlowFeature,
    // AppEvents
    private val appEvents: AppEventsFeature,
) : UserWelcomeBonusViewModel() {

    override fun claimBonus() {
        // The top flow is unwound first, the same way the exchange flow is unwound two steps
        // later.
        topFlow.getFlowRouter().backTo(null)
        navigationTabs.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        // The exchange tab's "main" flow goes back to its root as well.
        exchangeFlow.getFlowRouter("main").backTo(null)
        // The event is logged only after all three navigation calls have been made.
        appEvents.logEvent(AppEvent.NewUserWelcomeBonus.BonusActivated)
    }

}
