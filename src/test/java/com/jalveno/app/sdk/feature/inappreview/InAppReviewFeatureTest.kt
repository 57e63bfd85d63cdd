/*
 * Checks InAppReviewFeature under Robolectric, where the review check fails. After initialize the
 * state settles on Unavailable, and a launch on a created activity leaves it there. The feature
 * and its data feature come from two modules that share the name "InAppReview".
 */
package com.jalveno.app.sdk.feature.inappreview

import androidx.activity.ComponentActivity
import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.inappreview.data.di.inAppReviewDataFeatureModule
import com.jalveno.app.sdk.feature.inappreview.di.inAppReviewFeatureModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppReviewFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /** There is no Play Store here: the review check fails, the review is unavailable and a launch is refused. */
    @Test
    fun reviewIsUnavailableWithoutThePlayStore() {
        val feature = env.scope(inAppReviewDataFeatureModule("InAppReview"), inAppReviewFeatureModule("InAppReview"))
            .getInstance(InAppReviewFeature::class.java)
        feature.initialize()
        // The state is waited for through env.await with Unavailable as the condition, rather than
        // read at once after initialize.
        assertEquals(InAppReviewState.Unavailable, env.await({ feature.state.value }) { it == InAppReviewState.Unavailable })

        feature.launch(Robolectric.buildActivity(ComponentActivity::class.java).create().get())
        // Read straight after launch with no wait: the refused launch has not moved the state off
        // Unavailable.
        assertEquals(InAppReviewState.Unavailable, feature.state.value)
    }
}
