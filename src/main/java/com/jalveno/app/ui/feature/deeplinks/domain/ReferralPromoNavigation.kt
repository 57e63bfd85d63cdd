package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams

/**
 * Handles referral promo link.
 *
 * Two scenarios:
 * 1. Promo expired → open the referral program's promo-ended screen
 * 2. Promo active  → replace the current screen with the join-now screen
 */
internal class ReferralPromoNavigation(
    private val interactor: DeepLinksInteractor,
) {
    suspend fun run() {
        // Refresh first so the flow and expiry checks below read config as it stands after this
        // refresh completes.
        interactor.remoteConfigFeature.refresh()

        val isFlowActive = interactor.isReferralFlowActive()
        if (!isFlowActive) {
            // Referral flow is not available — clear leftover state, no navigation
            interactor.clearPendingState()
            return
        }

        val now = interactor.remoteConfigFeature.referralPromoEndMs.value.toLong()
        val isExpired = interactor.isReferralPromoExpired(now)

        if (isExpired) {
            // Scenario 1: select Explore tab, reset nested router, open Referral Program's promo-ended screen
            interactor.uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
            // Clears the Explore tab's own stack, so a screen left open there is not shown under
            // the new screen.
            interactor.uiExploreFlowFeature.router.resetTo(null)

            // navigateTo keeps the current top-level screen underneath, unlike the replace call in
            // the active-promo branch.
            interactor.uiTopFlowFeature.router.navigateTo(
                interactor.uiReferralProgramFeature.getPromoEndedScreen()
            )
        } else {
            // Scenario 2: select Explore tab and replace the current screen with the join-now screen
            interactor.uiNavigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
            interactor.uiExploreFlowFeature.router.resetTo(null)

            // replace drops the current top-level screen, so back does not return to it.
            interactor.uiTopFlowFeature.router.replace(
                interactor.uiJoinNowFeature.getJoinNowScreen(
                    params = JoinNowParams(
                        type = JoinNowParams.Type.SENDER,
                    ),
                    animation = ScreenAnimations.backwardAnimation,
                )
            )
        }
    }
}
