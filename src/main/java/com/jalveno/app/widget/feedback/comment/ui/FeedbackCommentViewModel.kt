/*
 * Contract the comment UI relies on: two state flows to observe, and onValueChanged to push each
 * edit of the text.
 */
package com.jalveno.app.widget.feedback.comment.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import kotlinx.coroutines.flow.StateFlow

internal abstract class FeedbackCommentViewModel : ViewModel() {

    abstract val commentState: StateFlow<FeedbackCommentState>

    abstract val viewState: StateFlow<FeedbackCommentViewState>

    abstract fun onValueChanged(value: String)
}
