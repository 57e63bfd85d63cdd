/*
 * Handles the referral explore deep link: it refreshes remote config, only clears pending state if
 * the referral flow is inactive, and otherwise selects the Explore tab, unwinds it and pushes a
 * referral screen on the top flow.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause

internal suspend fun DeepLinksInteractor.openReferralFlowExploreRoute() {
    remoteConfig.refresh()
    if (!isReferralFlowActive()) {
        clearPendingState()
        return
    }

    navTabs.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
    navFlowExplore.router().backTo(null)

    // Expiry is judged from the end time read after the awaited refresh above.
    val promoEnded = isReferralPromoExpired(remoteConfig.referralPromoEndMs.value)
    navFlowTop.router().navigateTo(
        if (promoEnded) {
            referralProgramFeature.getPromoEndedScreen(ScreenAnimations.backwardAnimation)
        } else {
            referralProgramFeature.getReferralScreen(ScreenAnimations.backwardAnimation)
        }
    )
}
