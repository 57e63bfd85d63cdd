/*
 * Contract for the rating widget's view model: a state flow of view state, a shared flow of
 * one-off events, and a handler for rating taps.
 */
package com.jalveno.app.widget.feedback.rate.ui

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal abstract class FeedbackRateViewModel : ViewModel() {

    abstract val uiState: StateFlow<FeedbackRateViewState>

    abstract val events: SharedFlow<FeedbackRateEvent>

    abstract fun onRateButtonClick(rate: Int)

    companion object {
        // Returns a fixed instance whose state stays Available with rate 3, whose events flow
        // never emits, and whose tap handler does nothing.
        fun mock(): FeedbackRateViewModel {
            return (@SuppressLint("StaticFieldLeak") object : FeedbackRateViewModel() {

                private val uiStateFlow: MutableStateFlow<FeedbackRateViewState> =
                    MutableStateFlow(FeedbackRateViewState.Available(rate = 3))
                private val eventsFlow: MutableSharedFlow<FeedbackRateEvent> = MutableSharedFlow()

                override val uiState: StateFlow<FeedbackRateViewState> = uiStateFlow
                override val events: SharedFlow<FeedbackRateEvent> = eventsFlow

                override fun onRateButtonClick(rate: Int) {}
            })
        }
    }
}
