/*
 * Holds tab navigation state: the selected tab and the resumed flag as StateFlows, plus one-off
 * TabEvents on a SharedFlow. selectTab compares the new tab with the previous one to pick the
 * event kind, then records it.
 */
package com.jalveno.app.ui.feature.navigation.tabs.domain

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class TabsInteractor @Inject constructor(
    private val scope: EnvCoroutineScope,
) {

    /**
     * Starts on EXPLORE, matching the initial _selectedTab, so selecting EXPLORE first yields
     * OnSelectSameTab.
     */
    private var lastSelectedTab: Tab = Tab.EXPLORE
    /**
     * There is no replay or buffer, so emit suspends until subscribers receive the event, and an
     * event sent with no collector is dropped.
     */
    private val _mutableEvents = MutableSharedFlow<TabEvent>()
    val events: SharedFlow<TabEvent> = _mutableEvents

    private val _selectedTab = MutableStateFlow(lastSelectedTab)
    val selectedTab: StateFlow<Tab> = _selectedTab

    private val _resumed = MutableStateFlow(false)
    val resumed: StateFlow<Boolean> = _resumed

    fun requestOpenExchangeFlowChooser() {
        scope.launch {
            _mutableEvents.emit(TabEvent.OpenExchangeFlowChooserRequested)
        }
    }

    fun selectTab(tab: Tab, cause: TabSelectionCause) {
        val event = when (lastSelectedTab == tab) {
            true -> TabEvent.OnSelectSameTab(tab = tab, cause = cause)
            false -> TabEvent.OnSelectNewTab(tab = tab, cause = cause)
        }

        // launch returns at once, so the assignments below run without waiting for delivery.
        scope.launch { _mutableEvents.emit(event) }
        lastSelectedTab = tab
        _selectedTab.value = tab
    }

    fun setResumed(isResumed: Boolean) {
        _resumed.value = isResumed
    }
}
