/*
 * Opens the explore coins screen in the explore flow for a DeepLink.Explore.Recent link, using its
 * category name, title and period, with changes mode off and properties reset.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink

internal class ExploreRecentRoutine(
    private val interactor: DeepLinksInteractor,
    private val link: DeepLink
) {

    suspend fun run() {
        // Smart-casts link; any other link type throws ClassCastException here.
        link as DeepLink.Explore.Recent
        interactor.uiExploreFlowFeature.router.navigate(
            interactor.uiExploreCoinsFeature.getFragmentScreen(
                category = link.categoryType.name,
                categoryTitle = link.categoryType.title,
                period = link.period,
                changesMode = false,
                resetProperties = true,
                startScreenEnterAnimation = null,
                startScreenExitAnimation = ScreenAnimations.exitAnimation,
            )
        )
    }
}
