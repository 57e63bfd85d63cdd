package com.jalveno.app.ui.api.navigation.tabs

/**
 * Tab events emitted by [UiNavigationTabsFeature].
 */
sealed interface TabEvent {
    /**
     * The new tab was selected.
     */
    data class OnSelectNewTab(
        val tab: Tab,
        val cause: TabSelectionCause
    ) : TabEvent

    /**
     * The same tab (previous) was selected.
     */
    data class OnSelectSameTab(
        val tab: Tab,
        val cause: TabSelectionCause
    ) : TabEvent

    /**
     * Carries no tab or cause, unlike the two selection events, so it is a single object.
     */
    data object OpenExchangeFlowChooserRequested : TabEvent
}
