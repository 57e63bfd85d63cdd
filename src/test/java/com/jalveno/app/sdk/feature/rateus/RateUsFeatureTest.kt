/*
 * Builds RateUsFeature with rateUsModule and the current activity. Through withReview it also gets
 * an in-app review object that stays Available and records every activity it is launched on.
 * Timing rules are checked by writing the last action and its timestamp straight into the
 * RateUsPrefs preferences, then resetting Toothpick so that a fresh feature reads them. A review
 * rests the prompt for 120 days and a dismissal for 30; each limit is tested one day short of it
 * and exactly at it.
 */
package com.jalveno.app.sdk.feature.rateus

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.rateus.di.rateUsModule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class RateUsFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * One day in milliseconds: 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
    private val launched = ArrayList<Activity>()

    /** The review the Play Store would offer (it can't be had here). */
    private val review = object : InAppReviewFeature {
        override val state = MutableStateFlow<InAppReviewState>(InAppReviewState.Available)
        override fun initialize() = Unit
        override fun launch(activity: Activity) { launched += activity }
    }

    /**
     * Extra modules are spread after the activity binding, so a caller decides whether an
     * InAppReviewFeature is bound at all.
     */
    private fun rateUs(vararg reviewModules: toothpick.config.Module) = env.scope(
        rateUsModule("RateUs"),
        module { bind<ActivityContextHolder>().toInstance(ActivityContextHolder(activity)) },
        *reviewModules,
    ).getInstance(RateUsFeature::class.java)

    private fun withReview() = rateUs(module { bind<InAppReviewFeature>().toInstance(review) })

    /**
     * Returns the first state that is no longer Loading.
     */
    private fun RateUsFeature.settled() = env.await({ state.value }) { it != RateUsState.Loading }

    /**
     * Writes the stored last action and its time daysAgo days back. For example, daysAgo = 119
     * sets the timestamp 10,281,600,000 ms before now.
     */
    private fun lastAction(action: String, daysAgo: Long) {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("RateUsPrefs", Context.MODE_PRIVATE).edit()
            .putLong("lastRateUsTimestamp", System.currentTimeMillis() - daysAgo * day)
            .putString("lastRateUsAction", action)
            .commit()
    }

    /** An offered review is launched on the current activity, and the prompt then rests for 120 days. */
    @Test
    fun requestedReviewLaunchesAndRests() {
        val rateUs = withReview()
        assertEquals(RateUsState.InAppReviewAvailable, rateUs.settled())

        rateUs.requestReview()

        // The review was launched exactly once, on the activity held by ActivityContextHolder.
        assertEquals(listOf(activity), launched)
        assertEquals(RateUsState.InAppReviewUnavailable, env.await({ rateUs.state.value }) { it == RateUsState.InAppReviewUnavailable })
        Toothpick.reset()
        // At 119 days the prompt still rests; at 120 days it is offered again.
        lastAction("InAppReview", daysAgo = 119)
        assertEquals(RateUsState.InAppReviewUnavailable, withReview().settled())
        Toothpick.reset()
        lastAction("InAppReview", daysAgo = 120)
        assertEquals(RateUsState.InAppReviewAvailable, withReview().settled())
    }

    /** Dismissing counts as negative feedback: the prompt rests for 30 days. */
    @Test
    fun dismissRestsForThirtyDays() {
        val rateUs = withReview()
        rateUs.dismiss()
        assertEquals(RateUsState.InAppReviewUnavailable, env.await({ rateUs.state.value }) { it == RateUsState.InAppReviewUnavailable })
        Toothpick.reset()
        // At 29 days after a dismissal the prompt still rests; at 30 days it is back.
        lastAction("NegativeFeedback", daysAgo = 29)
        assertEquals(RateUsState.InAppReviewUnavailable, withReview().settled())
        Toothpick.reset()
        lastAction("NegativeFeedback", daysAgo = 30)
        assertEquals(RateUsState.InAppReviewAvailable, withReview().settled())
    }
}
