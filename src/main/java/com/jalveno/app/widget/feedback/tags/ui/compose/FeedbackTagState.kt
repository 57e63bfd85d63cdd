/*
 * Holds the data for one tag; FeedbackTag renders text, buttonState and iconState, and hands the
 * whole object back on click.
 */
package com.jalveno.app.widget.feedback.tags.ui.compose

import com.jalveno.app.base.resources.TextResource

data class FeedbackTagState(
    val id: Long,
    val text: TextResource,
    val buttonState: FeedbackTagButtonState,
    val iconState: FeedbackTagIconState
)
