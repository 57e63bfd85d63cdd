/*
 * Backs the settings flow: it ends the flow on request and listens to tab events for its whole
 * lifetime. A repeated user tap on the settings tab resets the flow to the settings root.
 */
package com.jalveno.app.features.settings.ui.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsFlowViewModel @Inject constructor(
    private val router: FlowRouter,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
) : ViewModel() {

    init {
        observeRepeatedTabClicks()
    }

    fun exitFlow() {
        router.finishFlow()
    }

    // Reopens the settings root when the user taps the already selected settings tab
    private fun observeRepeatedTabClicks() {
        // Collected in viewModelScope, so listening stops when the view model is cleared.
        uiNavigationTabsFeature.tabEvents
            .onEach { event ->
                if (event is TabEvent.OnSelectSameTab) {
                    // Programmatic reselection, or reselecting another tab, leaves the stack
                    // alone; only a user tap on SETTINGS resets it.
                    if (
                        event.tab == Tab.SETTINGS &&
                        event.cause == TabSelectionCause.USER_CLICK_ON_TAB
                    ) {
                        openSettingsScreen()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun openSettingsScreen() {
        // newRootScreen replaces the whole back stack with a fresh settings screen.
        router.newRootScreen(Screens.Settings())
    }
}
