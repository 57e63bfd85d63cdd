/*
 * Pairs top navigation state with content state as one screen snapshot.
 */
package com.jalveno.app.ui.feature.explore.main.ui

internal data class ExploreViewState(
    val topNavState: TopNavState,
    val contentState: ContentViewState
)
