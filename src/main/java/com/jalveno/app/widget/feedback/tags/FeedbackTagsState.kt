/*
 * The result reported outward: the chosen tags and whether their count stays within the limit.
 */
package com.jalveno.app.widget.feedback.tags

import kotlinx.collections.immutable.ImmutableList

data class FeedbackTagsState(
    val chosenTags: ImmutableList<FeedbackTagData>,
    val isInputValid: Boolean,
)
