/*
 * Handles the rate-us deep link from a single read of the current rate-us state: it requests an
 * in-app review when one is available, and otherwise pushes an external intent screen that views
 * the store listing.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import screens.IntentScreen

suspend fun DeepLinksInteractor.openRateUsAction() {
    // Loading is treated like unavailable, so a deep link that arrives before the state settles
    // still reaches the store.
    when (rateUsFeature.state.value) {
        // Without in-app review, the store page is opened instead
        RateUsState.Loading,
        RateUsState.InAppReviewUnavailable -> {
            navFlowSettings.router().navigateTo(
                IntentScreen.create(
                    externalProvider = { context: Context ->
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://play.google.com/store/apps/details?id=com.jalveno.app")
                        }
                    }
                )
            )
        }

        RateUsState.InAppReviewAvailable -> rateUsFeature.requestReview()
    }
}
