/*
 * Handles the referral promo deep link: after a remote-config refresh, an inactive referral flow
 * only clears pending state. Otherwise both branches select Explore and unwind it; an expired
 * promo resets the top flow to the program screen, while an active one pushes a screen picked by
 * login state.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams

internal suspend fun DeepLinksInteractor.openReferralPromoRoute() {
    remoteConfig.refresh()
    if (!isReferralFlowActive()) {
        clearPendingState()
        return
    }

    val promoEnded = isReferralPromoExpired(remoteConfig.referralPromoEndMs.value)
    if (promoEnded) {
        navTabs.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
        navFlowExplore.router().backTo(null)
        navFlowTop.router().newRootScreen(referralProgramFeature.getProgramScreen())
    } else {
        navTabs.selectTab(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
        navFlowExplore.router().backTo(null)

        // Logged-in users see already-registered; others get join-now flagged as deep-linked with
        // the receiver toolbar.
        if (authDataFeatureApi.isLoggedIn()) {
            navFlowTop.router().navigateTo(alreadyRegistered.getFragmentScreen())
        } else {
            navFlowTop.router().navigateTo(
                joinNowFeature.getJoinNowScreen(
                    JoinNowParams(
                        toolbarType = JoinNowParams.Type.RECEIVER,
                        isDeepLinked = true,
                    )
                )
            )
        }
    }
}
