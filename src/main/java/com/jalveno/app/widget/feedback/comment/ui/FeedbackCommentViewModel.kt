package com.jalveno.app.widget.feedback.comment.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import i90.p0_2

/**
 * viewState drives the input display, and commentState is the clipped result exposed to callers.
 */
internal abstract class FeedbackCommentViewModel : ViewModel() {

    abstract val commentState: p0_2<FeedbackCommentState>

    abstract val viewState: p0_2<FeedbackCommentViewState>

    abstract fun onValueChanged(value: String)
}
