/*
 * Immutable snapshot the stories composable reads; changing feed name or tags re-runs the matching
 * effect.
 */
package com.jalveno.app.widget.stories.ui

import kotlinx.collections.immutable.ImmutableList

data class StoriesViewState(
    val contentState: ContentState,
    val userId: String,
    val storyTags: ImmutableList<String>,
    val deeplinkData: DeeplinkData,
    val storiesFeedName: String?,
)
