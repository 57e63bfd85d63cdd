/*
 * Holds one selectable feedback tag: its id, its display text and whether it starts chosen.
 */
package com.jalveno.app.widget.feedback.tags

import com.jalveno.app.base.resources.TextResource

data class FeedbackTagData(
    val id: Long,
    val text: TextResource,
    val isChosen: Boolean,
)
