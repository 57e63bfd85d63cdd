package com.jalveno.app.widget.feedback.comment.ui

import com.jalveno.app.compose.ui_kit.inputs.LimitedSymbolsTextInputState

/** The comment input as drawn: the text with the part past the limit highlighted, and the counter. */
data class FeedbackCommentViewState(
    val state: LimitedSymbolsTextInputState,
)
