/*
 * Holds the tab screens to show and which tab is selected.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui

import com.jalveno.app.ui.api.navigation.tabs.Tab

data class TabsViewState(
    val tabs: List<TabScreen>,
    val currentTab: Tab
)
