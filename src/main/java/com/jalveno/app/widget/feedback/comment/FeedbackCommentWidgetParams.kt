/*
 * Starting comment text and the length limit beyond which it is invalid.
 */
package com.jalveno.app.widget.feedback.comment

public data class FeedbackCommentWidgetParams(
    public val text: String, public val maxLength: Int,
)
