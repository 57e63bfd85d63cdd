/*
 * Drives the rating widget. A tap logs an app event, records the chosen rate for the UI and, after
 * a delay, hands it to the feedback feature. Ratings other than 5 open the feedback form. A 5 is
 * submitted at once and then either opens the rate-us screen or emits PositiveFeedbackLeft first.
 * isRateInProgress is shared across these coroutines, so taps are dropped until the current rating
 * finishes.
 */
package com.jalveno.app.widget.feedback.rate.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.TargetStore
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature
import com.jalveno.app.ui.api.feedback.rateus.UiFeedbackRateUsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.feedback.rate.FeedbackRateWidgetParams
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FeedbackRateViewModelImpl @Inject constructor(
    feedbackFeatureFactory: FeedbackFeatureFactory,
    private val uiFeedbackFormFeature: UiFeedbackFormFeature,
    private val widgetParams: FeedbackRateWidgetParams,
    private val topFlowFeature: UiTopFlowFeature,
    private val uiFeedbackRateUsFeature: UiFeedbackRateUsFeature,
    private val configFeature: ConfigFeature,
    private val rateUsFeature: RateUsFeature,
    private val appEventsFeature: AppEventsFeature
) : FeedbackRateViewModel() {

    private val eventsFlow = MutableSharedFlow<FeedbackRateEvent>()
    override val events: SharedFlow<FeedbackRateEvent> = eventsFlow

    /**
     * One feedback feature is created per transaction id, and the same id keys the form screen
     * opened in submitRating.
     */
    private val feedbackFeature = feedbackFeatureFactory.create(widgetParams.transactionId, FeedbackParams(widgetParams.transactionId))

    /**
     * This is the rate shown by the UI. It starts at 0 and is set on each accepted tap, before any
     * submission.
     */
    private val selectedRate = MutableStateFlow(0)

    /**
     * True while a chosen rating is still being handled; further taps are ignored until it finishes.
     */
    private var isRateInProgress = false

    /**
     * Combines form state with selectedRate. For example, an Available form with rate 4 gives
     * Available(rate = 4), while any other form state gives Unavailable whatever the rate. The
     * initial value is computed synchronously, so a correct state can be read before the first
     * emission.
     */
    override val uiState: StateFlow<FeedbackRateViewState> = combine(
        feedbackFeature.state.map { it.formState },
        selectedRate
    ) { formState, rate ->
        formState.toViewState(rate)
    }
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            feedbackFeature.state.value.formState.toViewState(selectedRate.value)
        )

    /**
     * Passes the rate to the feedback feature, dismisses rate-us, then opens the feedback form for
     * this transaction. The caller clears isRateInProgress afterwards.
     */
    private fun submitRating(rate: Int) {
        feedbackFeature.selectRate(rate)
        rateUsFeature.dismiss()
        topFlowFeature.getFlowRouter().navigateTo(
            uiFeedbackFormFeature.getFragmentScreen(widgetParams.transactionId)
        )
    }

    // Google Play builds with in-app review available go straight to the rate-us screen;
    // otherwise the positive feedback event is shown before the rating is submitted.
    private fun submitMaxRating() {
        // For example, InAppReviewAvailable with a target store other than Google Play yields
        // false, so the event path runs.
        val shouldShowNativeReviewSheet = when (rateUsFeature.state.value) {
            is RateUsState.InAppReviewAvailable ->
                configFeature.config.targetStore == TargetStore.GooglePlay

            else -> false
        }
        if (shouldShowNativeReviewSheet.not()) {
            viewModelScope.launch {
                eventsFlow.emit(FeedbackRateEvent.PositiveFeedbackLeft)
                // The event goes out first, and submission waits one second after it.
                delay(1000L)
                feedbackFeature.selectRate(5)
                feedbackFeature.submit()
                isRateInProgress = false
            }
            return
        }
        // On this path the rating is submitted before navigating to the rate-us screen, and no
        // event is emitted.
        feedbackFeature.selectRate(5)
        feedbackFeature.submit()
        topFlowFeature.getFlowRouter().navigateTo(uiFeedbackRateUsFeature.createScreen())
        isRateInProgress = false
    }

    override fun onRateButtonClick(rate: Int) {
        // Taps that arrive while a rating is being handled are dropped, so a double tap submits
        // only once.
        if (isRateInProgress) return
        isRateInProgress = true

        appEventsFeature.logEvent(
            AppEvent.OnFeedback.OnEmojiChoose(value = rate)
        )

        selectedRate.update { rate }

        viewModelScope.launch {
            // Only 5 takes the max-rating path. Any other value goes to submitRating after 700 ms
            // (500 + 200).
            if (rate == 5) {
                submitMaxRating()
            } else {
                delay(500L + 200L)
                submitRating(rate)
                isRateInProgress = false
            }
        }
    }

    private fun FeedbackFormState.toViewState(rate: Int): FeedbackRateViewState {
        return if (this !is FeedbackFormState.Available) {
            FeedbackRateViewState.Unavailable
        } else {
            FeedbackRateViewState.Available(rate = rate)
        }
    }
}
