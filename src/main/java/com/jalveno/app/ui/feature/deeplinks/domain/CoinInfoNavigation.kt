/*
 * Opens the coin info screen for a coin deep link on the explore flow router, keyed by the link's
 * coin ticker.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.deeplink.entity.DeepLink

internal class CoinInfoNavigation(
    private val interactor: DeepLinksInteractor,
    private val link: DeepLink,
) {

    suspend fun run() {
        // Fails unless link is DeepLink.Explore.Coin.
        val link = link as DeepLink.Explore.Coin
        interactor.uiExploreFlowFeature.router.navigateTo(
            fragmentScreen = interactor.uiExploreCoinInfoFeature.getFragmentScreen(link.coinTicker)
        )
    }
}
