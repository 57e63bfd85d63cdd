/*
 * Lists the three states of a feedback tag, which FeedbackTag maps to button state, colors and
 * text weight.
 */
package com.jalveno.app.widget.feedback.tags.ui.compose

enum class FeedbackTagButtonState {
    Chosen,
    NotChosen,
    Disabled
}
