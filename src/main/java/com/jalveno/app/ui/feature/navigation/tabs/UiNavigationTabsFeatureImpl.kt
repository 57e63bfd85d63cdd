/*
 * Implements the navigation tabs feature by delegating to the shared TabsInteractor. Tab selection
 * and the event flow pass straight through, and the screen factory builds the tabs fragment.
 */
package com.jalveno.app.ui.feature.navigation.tabs

import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.feature.navigation.tabs.domain.TabsInteractor
import com.jalveno.app.ui.feature.navigation.tabs.ui.NavigationTabsFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class UiNavigationTabsFeatureImpl @Inject constructor(
    private val tabsInteractor: TabsInteractor,
) : UiNavigationTabsFeature {

    private val selectedTab: StateFlow<Tab> = tabsInteractor.selectedTab
    private val resumed: StateFlow<Boolean> = tabsInteractor.resumed

    override fun getTabsScreen(): AnimatedScreen {
        // The lambda builds a new fragment each time it is invoked.
        return AnimatedScreen { NavigationTabsFragment() }
    }

    override val tabEvents: SharedFlow<TabEvent> = tabsInteractor.events

    override fun selectTab(tab: Tab, cause: TabSelectionCause) {
        tabsInteractor.selectTab(tab, cause)
    }

    /**
     * Returns whether the tabs are resumed, not the selected tab; the value is set through
     * TabsInteractor.setResumed.
     */
    override fun getTabsFlow(): StateFlow<Boolean> {
        return resumed
    }

    /**
     * Leaves the selected tab unchanged; it only asks the interactor to emit
     * OpenExchangeFlowChooserRequested on tabEvents.
     */
    override fun resetTabs() {
        tabsInteractor.requestOpenExchangeFlowChooser()
    }
}
