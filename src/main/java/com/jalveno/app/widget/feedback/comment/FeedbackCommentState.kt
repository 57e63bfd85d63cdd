/*
 * Comment text reported to callers, cut to the limit, plus its validity flag.
 */
package com.jalveno.app.widget.feedback.comment

public data class FeedbackCommentState(
    public val text: String,
    public val isInputValid: Boolean,
)
