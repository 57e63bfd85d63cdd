/*
 * Builds the rate-us screen state by combining the rate-us feature state with the in-app review
 * state, and it reacts to the review's outcome. On each combined emission it first checks the
 * review outcome. On LaunchError it opens the store page, and on LaunchSuccess it leaves the flow.
 * Only then does it map the rate-us state to a view state. The flow is shared eagerly in
 * viewModelScope, so these checks and navigations run from construction onward, whether or not the
 * UI collects.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.ui.feature.feedback.rateus.R
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class FeedbackRateUsViewModel @Inject constructor(
    private val router: FlowRouter,
    private val rateUsFeature: RateUsFeature,
    private val inAppReviewFeature: InAppReviewFeature
) : ViewModel() {

    /**
     * combine emits only after both feature flows have produced a value; until then uiState holds
     * the initial value mapped from rateUsFeature.state.value, which the code reads synchronously.
     */
    val uiState =
        rateUsFeature
            .state
            .combine(inAppReviewFeature.state) { rateUsState: RateUsState, inAppReviewState: InAppReviewState ->
                val rateUsRequested = handleInAppReviewState(inAppReviewState, rateUsState)
                if (rateUsRequested) {
                    // When navigation was started, the mapped state is published only after
                    // defaultSpan (1500 ms); the suspension happens inside combine, so the current
                    // uiState value stays unchanged for that time.
                    delay(defaultSpan)
                }
                mapToViewState(rateUsState)
            }.stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                mapToViewState(rateUsFeature.state.value)
            )

    /**
     * Returns true only when this call navigated: LaunchError or LaunchSuccess while the rate-us
     * state is not InAppReviewUnavailable. For example, InAppReviewAvailable with LaunchSuccess
     * exits and returns true, while InAppReviewUnavailable with LaunchError returns false without
     * navigating.
     */
    private fun handleInAppReviewState(
        inAppReviewState: InAppReviewState,
        rateUsState: RateUsState
    ): Boolean {
        // No Google flow, no action needed
        if (rateUsState is RateUsState.InAppReviewUnavailable) {
            return false
        }

        // The when is used as an expression without else, so a new InAppReviewState value stops
        // compilation until it is handled here.
        return when (inAppReviewState) {
            InAppReviewState.None,
            InAppReviewState.Initializing,
            InAppReviewState.Unavailable,
            InAppReviewState.Available,
            InAppReviewState.Launching -> {
                // Keep waiting for Google flow result
                false
            }

            InAppReviewState.LaunchError -> {
                // Launch Google Play Store screen as fallback
                openPlayStore()
                true
            }

            InAppReviewState.LaunchSuccess -> {
                // Just exit, Google flow finished
                router.exit()
                true
            }
        }
    }

    /**
     * Only inAppReviewState depends on the input; the title, description, image and button text
     * are the same resources for every rate-us state.
     */
    private fun mapToViewState(rateUsState: RateUsState): FeedbackRateUsViewState {
        val inAppReviewState = when (rateUsState) {
            RateUsState.Loading -> InAppReviewAvailabilityState.Loading
            RateUsState.InAppReviewAvailable -> InAppReviewAvailabilityState.InAppReviewAvailable
            RateUsState.InAppReviewUnavailable -> InAppReviewAvailabilityState.InAppReviewUnavailable
        }
        return FeedbackRateUsViewState(
            text = R.string.rate_us_title.toTextResource(),
            description = R.string.rate_us_description.toTextResource(),
            imageId = R.drawable.rate_us_image,
            buttonText = R.string.rate_us_button.toTextResource(),
            inAppReviewState = inAppReviewState
        )
    }

    fun onBack() {
        router.exit()
    }

    fun dismissRateUs() {
        // Triggers the review request only; this ViewModel changes nothing itself, and any visible
        // effect reaches uiState through the feature state flows.
        rateUsFeature.requestReview()
    }

    /**
     * The URL screen is pushed first and this flow is exited afterwards, so the store page opens
     * and then this screen closes.
     */
    fun openPlayStore() {
        router.navigateTo(Screens.urlScreen("https://play.google.com/store/apps/details?id=com.jalveno.app"))
        router.exit()
    }

    companion object {
        /**
         * Milliseconds, because it is passed to delay.
         */
        private const val defaultSpan = 1500L
    }
}
