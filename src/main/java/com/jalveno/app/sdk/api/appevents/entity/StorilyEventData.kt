/*
 * Holds nullable values describing a story group, a story in it and one component, plus optional
 * answer fields.
 */
package com.jalveno.app.sdk.api.appevents.entity

/**
 * Every field may be null; the last five default to null, so callers can omit them.
 */
data class StorilyEventData(
    val storyGroupId: String?,
    val storyGroupTitle: String?,
    val storyGroupIndex: Int?,
    val storyGroupSeen: Boolean?,
    val storyGroupPinned: Boolean?,
    val storyId: String?,
    val storyTitle: String?,
    val storyIndex: Int?,
    val storySeen: Boolean?,
    val storyComponentId: String?,
    val storyComponentType: String?,
    val rating: Int? = null,
    val selectedOptionIndex: Int? = null,
    val rightAnswerIndex: Int? = null,
    val selectedEmojiIndex: Int? = null,
    val text: String? = null
)
