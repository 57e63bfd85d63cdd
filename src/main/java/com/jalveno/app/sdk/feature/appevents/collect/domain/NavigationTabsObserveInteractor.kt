/*
 * Reports every switch of the main navigation tab as an analytics event. observeEvents launches a
 * coroutine in the env scope that collects tab events. Only OnSelectNewTab is handled. Its tab and
 * its selection cause are translated from the UI enums to the app event enums, and then one
 * OnChangeNavigationTab event is logged. Calling observeEvents more than once would start parallel
 * collectors and duplicate the events.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.NavigationTab
import com.jalveno.app.sdk.api.appevents.entity.NavigationTabSelectionCause
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class NavigationTabsObserveInteractor @Inject constructor(
    private val tabs: UiNavigationTabsFeature,
    private val envScope: EnvCoroutineScope,
    private val appEvents: AppEventsFeature
) {

    /**
     * One-to-one translation between the two cause enums; because this when is an expression with
     * no else, a new TabSelectionCause value will not compile until it gets a branch here.
     */
    private fun TabSelectionCause.toSelectionCause(): NavigationTabSelectionCause = when (this) {
        TabSelectionCause.DEEPLINK -> NavigationTabSelectionCause.DEEPLINK
        TabSelectionCause.APP_NAVIGATION -> NavigationTabSelectionCause.APP_NAVIGATION
        TabSelectionCause.USER_CLICK_ON_TAB -> NavigationTabSelectionCause.USER_CLICK_ON_TAB
    }

    fun observeEvents() {
        envScope.launch {
            // collect suspends inside the launched coroutine, so this job runs until the flow
            // completes or the scope is cancelled.
            tabs.tabEvents.collect { event ->
                when (event) {
                    is TabEvent.OnSelectNewTab -> {
                        val cause = event.cause.toSelectionCause()
                        // This val shadows the tab event, so from here on event is the AppEvent;
                        // for example, a user click on the explore tab yields
                        // OnChangeNavigationTab(EXPLORE, USER_CLICK_ON_TAB).
                        val event = when (event.tab) {
                            Tab.BUY -> {
                                AppEvent.OnChangeNavigationTab(
                                    NavigationTab.BUY,
                                    cause
                                )
                            }

                            Tab.EXPLORE -> {
                                AppEvent.OnChangeNavigationTab(
                                    NavigationTab.EXPLORE,
                                    cause
                                )
                            }

                            Tab.EXCHANGE -> {
                                AppEvent.OnChangeNavigationTab(
                                    NavigationTab.EXCHANGE,
                                    cause
                                )
                            }

                            Tab.HISTORY -> {
                                AppEvent.OnChangeNavigationTab(
                                    NavigationTab.HISTORY,
                                    cause
                                )
                            }

                            Tab.SETTINGS -> {
                                AppEvent.OnChangeNavigationTab(
                                    NavigationTab.SETTINGS,
                                    cause
                                )
                            }

                            Tab.SUPPORT -> {
                                AppEvent.OnChangeNavigationTab(
                                    NavigationTab.SUPPORT,
                                    cause
                                )
                            }
                        }

                        appEvents.logEvent(event)
                    }

                    else -> Unit
                }
            }
        }
    }

}
