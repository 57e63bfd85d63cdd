/*
 * Turns a gainers deep link into navigation. run casts the held link and pushes the coins list
 * screen on the explore flow router, built from the link's category and period with gainers set.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink

internal class GainersNavigation(
    private val interactor: DeepLinksInteractor,
    private val link: DeepLink,
) {

    suspend fun run() {
        // Throws ClassCastException for any other DeepLink subtype.
        val link = link as DeepLink.Explore.Gainers
        interactor.uiExploreFlowFeature.router.navigateTo(
            interactor.uiExploreCoinsFeature.getFragmentScreen(
                type = link.categoryType.name,
                fiat = link.categoryType.value,
                period = link.period,
                gainers = true,
                all = true,
                ticker = null,
                exitAnimation = ScreenAnimations.exitAnimation,
            )
        )
    }
}
