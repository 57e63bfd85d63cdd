/*
 * Input for the picker: every tag with its starting choice, plus the most tags that may be chosen.
 */
package com.jalveno.app.widget.feedback.tags

import kotlinx.collections.immutable.ImmutableList

data class FeedbackTagsWidgetParams(
    val tags: ImmutableList<FeedbackTagData>,
    val maxTagsToChoose: Int,
)
