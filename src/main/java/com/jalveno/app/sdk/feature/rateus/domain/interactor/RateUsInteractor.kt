/*
 * Decides whether the rate-us prompt may be shown and records the user's response. The state
 * combines the in-app review feature's state with the repository's last action and timestamp, is
 * collected eagerly on the env scope and starts as Loading. launchInAppReview and
 * reportNegativeFeedback write a new action and time to the repository, whose flows then feed back
 * into the combined state and hide the prompt for a cooldown.
 */
package com.jalveno.app.sdk.feature.rateus.domain.interactor

import android.app.Activity
import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.feature.rateus.di.LogTagName
import com.jalveno.app.sdk.feature.rateus.domain.entity.LastRateUsAction
import com.jalveno.app.sdk.feature.rateus.domain.repository.RateUsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

internal class RateUsInteractor @Inject constructor(
    dispatchers: Dispatchers,
    private val repository: RateUsRepository,
    @LogTagName private val logTag: String,
    private val coroutineScope: EnvCoroutineScope,
    private val inAppReviewFeature: InAppReviewFeature,
    private val activityContextHolder: ActivityContextHolder,
) {

    private companion object {
        // 30 days
        private const val NEGATIVE_FEEDBACK_COOLDOWN_MILLIS = 30L * 24L * 60L * 60L * 1000L

        // 120 days
        private const val IN_APP_REVIEW_COOLDOWN_MILLIS = 120L * 24L * 60L * 60L * 1000L
    }

    /**
     * Recomputed only when one of the three sources emits, and the current time is read at that
     * moment, so an expired cooldown alone does not change the state until some source emits
     * again.
     */
    private val stateFlow = combine(
        inAppReviewFeature.state,
        repository.observeLastRateUsTimestamp(),
        repository.observeLastRateUsAction(),
    ) { inAppReviewState, lastRateUsTimestamp, lastRateUsAction ->
        val rateUsState = when (inAppReviewState) {
            InAppReviewState.None -> {
                RateUsState.Loading
            }

            InAppReviewState.Initializing -> {
                RateUsState.Loading
            }

            InAppReviewState.Unavailable -> {
                RateUsState.InAppReviewUnavailable
            }

            InAppReviewState.Available,
            InAppReviewState.Launching,
            InAppReviewState.LaunchError,
            InAppReviewState.LaunchSuccess,
            -> {
                // True when nothing was recorded, or when the recorded time is at least the
                // action's cooldown ago. Example: negative feedback at time T gives false at T
                // plus 29 days and true from T plus exactly 30 days, while an in-app review needs
                // 120 days.
                val needToReactivate = lastRateUsAction == LastRateUsAction.None ||
                    (
                        (lastRateUsAction == LastRateUsAction.NegativeFeedback &&
                            lastRateUsTimestamp <= System.currentTimeMillis() - NEGATIVE_FEEDBACK_COOLDOWN_MILLIS) ||
                            (lastRateUsAction == LastRateUsAction.InAppReview &&
                                lastRateUsTimestamp <= System.currentTimeMillis() - IN_APP_REVIEW_COOLDOWN_MILLIS)
                        )
                if (needToReactivate) {
                    RateUsState.InAppReviewAvailable
                } else {
                    RateUsState.InAppReviewUnavailable
                }
            }
        }
        Log.d(
            logTag,
            "RateUs state updated: $rateUsState, combining lastRateUsTimestamp=$lastRateUsTimestamp lastRateUsAction=$lastRateUsAction inAppReviewState=$inAppReviewState",
        )
        rateUsState
    }
        .flowOn(dispatchers.unconfinedDispatcher())
        .stateIn(coroutineScope, SharingStarted.Eagerly, RateUsState.Loading)

    val state: StateFlow<RateUsState>
        get() = stateFlow

    fun launchInAppReview() {
        Log.i(logTag, "LaunchInAppReview state=${stateFlow.value}")
        // Acts only when the current state allows a review; if the holder has no Activity, nothing
        // is launched and nothing is recorded.
        if (stateFlow.value == RateUsState.InAppReviewAvailable) {
            (activityContextHolder.activityContext as? Activity)?.let { activity ->
                inAppReviewFeature.launch(activity)
                // Recorded right after launch is called, with no check of any launch outcome, so
                // the state turns InAppReviewUnavailable for 120 days.
                repository.updatePrefsData(
                    lastRateUsTimestamp = System.currentTimeMillis(),
                    lastRateUsAction = LastRateUsAction.InAppReview,
                )
            }
        }
    }

    /**
     * Records negative feedback whatever the current state is, which hides the prompt for 30 days.
     */
    fun reportNegativeFeedback() {
        Log.i(logTag, "ReportNegativeFeedbackLeft")
        repository.updatePrefsData(
            lastRateUsTimestamp = System.currentTimeMillis(),
            lastRateUsAction = LastRateUsAction.NegativeFeedback,
        )
    }
}
