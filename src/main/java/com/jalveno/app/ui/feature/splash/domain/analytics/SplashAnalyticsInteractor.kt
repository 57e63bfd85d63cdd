/*
 * Records the device screen size as an analytics user property.
 */
package com.jalveno.app.ui.feature.splash.domain.analytics

import com.jalveno.app.sdk.api.analytics.firebase.AnalyticsFirebaseFeature
import javax.inject.Inject

class SplashAnalyticsInteractor @Inject constructor(
    private val analytics: AnalyticsFirebaseFeature
) {
    fun logScreenResolution(screenWidth: Int, screenHeight: Int) {
        // Width comes first, so 1080 and 2400 give "1080x2400".
        analytics.setUserProperty(
            "screen_resolution",
            "${screenWidth}x$screenHeight"
        )
    }
}
