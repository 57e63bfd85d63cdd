/*
 * Contract for the picker's view model. viewState drives rendering, state is the outward result,
 * and onTagClicked is the only member through which a click changes either.
 */
package com.jalveno.app.widget.feedback.tags.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.feedback.tags.FeedbackTagsState
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagState
import kotlinx.coroutines.flow.StateFlow

abstract class FeedbackTagsViewModel : ViewModel() {

    abstract val viewState: StateFlow<FeedbackTagsViewState>
    abstract val state: StateFlow<FeedbackTagsState>
    abstract fun onTagClicked(tagState: FeedbackTagState)
}
