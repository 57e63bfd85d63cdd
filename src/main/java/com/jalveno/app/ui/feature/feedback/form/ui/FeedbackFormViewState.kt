/*
 * Holds everything the feedback form screen shows as one immutable value: titles, tag and comment
 * widget parameters, an optional email input and the button.
 */
package com.jalveno.app.ui.feature.feedback.form.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.widget.feedback.comment.FeedbackCommentWidgetParams
import com.jalveno.app.widget.feedback.tags.FeedbackTagsWidgetParams

/**
 * As a data class, a changed state is made with copy, and states compare by value; emailState may
 * be null.
 */
data class FeedbackFormViewState(
    val title: TextResource,
    val tagsTitle: TextResource,
    val tagsWidgetParams: FeedbackTagsWidgetParams,
    val commentWidgetParams: FeedbackCommentWidgetParams,
    val emailState: TextInputState?,
    val buttonState: ButtonState
)
