/*
 * Drives explore flow navigation. On creation it starts collecting tab events in viewModelScope. A
 * repeated user click on the already selected explore tab replaces the router's stack with a new
 * explore main screen. Back presses finish the whole flow through the same router.
 */
package com.jalveno.app.ui.feature.explore.flow.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import javax.inject.Inject

class ExploreFlowViewModel @Inject constructor(
    private val router: FlowRouter,
    private val uiExploreMainFeature: UiExploreMainFeature,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature
) : ViewModel() {

    init {
        observerRepeatedClickOnTab()
    }

    private fun observerRepeatedClickOnTab() {
        uiNavigationTabsFeature.tabEvents.onEach { event ->
            if (event is TabEvent.OnSelectSameTab) {
                // Both checks must pass; reselecting another tab, or a reselection with any other
                // cause, is ignored.
                if (event.tab == Tab.EXPLORE && event.cause == TabSelectionCause.USER_CLICK_ON_TAB) {
                    openExploreMain()
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun openExploreMain() {
        // Resets the stack to the main screen.
        router.newRootScreen(screen = uiExploreMainFeature.getFragmentScreen())
    }

    fun onBackPressed() {
        router.finishFlow()
    }
}
