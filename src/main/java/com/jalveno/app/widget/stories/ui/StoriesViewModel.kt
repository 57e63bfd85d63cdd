/*
 * Defines what a stories view model exposes: a read-only view state flow and three event hooks for
 * showing a deeplinked story, a failed load and a finished load. The companion supplies a fixed
 * stand-alone instance.
 */
package com.jalveno.app.widget.stories.ui

import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StoriesViewModel : ViewModel() {

    abstract val uiState: StateFlow<StoriesViewState>

    abstract fun onShowDeeplink()

    abstract fun onStoryLoadFailed(errorMessage: String)

    abstract fun onStoryLoaded()

    companion object {
        fun createMock(): StoriesViewModel {
            return object : StoriesViewModel() {
                /**
                 * The mock's state never changes: Data content, empty user id, no tags, a null
                 * deeplink and a null feed name. Every event hook is a no-op, so it renders
                 * without loading anything or reacting to events.
                 */
                private val state = MutableStateFlow(
                    StoriesViewState(
                        contentState = ContentState.Data,
                        userId = "",
                        storyTags = persistentListOf(),
                        deeplinkData = DeeplinkData(
                            deeplinkUri = null
                        ),
                        storiesFeedName = null,
                    )
                )
                override val uiState: StateFlow<StoriesViewState> get() = state

                override fun onShowDeeplink() {}

                override fun onStoryLoadFailed(errorMessage: String) {}

                override fun onStoryLoaded() {}
            }
        }
    }
}
