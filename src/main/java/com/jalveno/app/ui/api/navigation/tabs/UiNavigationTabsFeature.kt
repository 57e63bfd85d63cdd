/*
 * Exposes a Boolean tabs StateFlow, the tabs AnimatedScreen and a SharedFlow of TabEvent;
 * selectTab takes a Tab plus the TabSelectionCause behind it, and resetTabs takes nothing.
 */
package com.jalveno.app.ui.api.navigation.tabs

import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
interface UiNavigationTabsFeature {
    fun getTabsFlow(): StateFlow<Boolean>

    fun getTabsScreen(): AnimatedScreen

    val tabEvents: SharedFlow<TabEvent>

    fun selectTab(
        tab: Tab,
        cause: TabSelectionCause
    )

    fun resetTabs()
}
