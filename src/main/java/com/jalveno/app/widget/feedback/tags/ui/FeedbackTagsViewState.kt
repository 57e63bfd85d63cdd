/*
 * What the tag list renders: the button and icon state of each tag, plus a warning that is null
 * unless the last click hit a disabled tag.
 */
package com.jalveno.app.widget.feedback.tags.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagState
import kotlinx.collections.immutable.ImmutableList

data class FeedbackTagsViewState(
    val tags: ImmutableList<FeedbackTagState>,
    val warningText: TextResource?,
)
