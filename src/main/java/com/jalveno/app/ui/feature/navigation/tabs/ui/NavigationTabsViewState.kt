/*
 * Wraps one BottomNavState as the whole view state of the navigation tabs.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui

import com.jalveno.app.compose.ui_kit.bottomnav.BottomNavState

data class NavigationTabsViewState(
    val bottomNavState: BottomNavState,
)
