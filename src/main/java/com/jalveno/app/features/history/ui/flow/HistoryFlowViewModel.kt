/*
 * Drives navigation for the history flow through the injected FlowRouter. The init block starts
 * two observers in viewModelScope, so both stop when the view model is cleared. Each observer
 * resets the flow to the history root: one on every session state emission, the other when the
 * user clicks the already-selected history tab. goBack finishes the flow.
 */
package com.jalveno.app.features.history.ui.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class HistoryFlowViewModel @Inject constructor(
    private val router: FlowRouter,
    private val sessionFeature: SessionFeature,
    private val tabsFeature: UiNavigationTabsFeature,
) : ViewModel() {

    init {
        observeRepeatedTabClicks()
        observeSessionEvents()
    }

    private fun observeSessionEvents() {
        viewModelScope.launch {
            // The emitted state is ignored, so every emission resets the flow, whatever changed.
            sessionFeature.state.collect {
                navigateToScreen()
            }
        }
    }

    private fun observeRepeatedTabClicks() {
        tabsFeature.tabEvents
            .onEach { tabEvent ->
                when (tabEvent) {
                    is TabEvent.OnSelectSameTab -> {
                        // Only a reselection of HISTORY caused by a user click resets the flow;
                        // other tabs, other causes and other event types are ignored.
                        if (tabEvent.tab == Tab.HISTORY) {
                            if (tabEvent.cause == TabSelectionCause.USER_CLICK_ON_TAB) {
                                navigateToScreen()
                            }
                        }
                    }

                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    private fun navigateToScreen() {
        // Makes the history screen the new root of the flow, replacing the current stack.
        router.newRootScreen(Screens.history())
    }

    fun goBack() {
        router.finishFlow()
    }

}
