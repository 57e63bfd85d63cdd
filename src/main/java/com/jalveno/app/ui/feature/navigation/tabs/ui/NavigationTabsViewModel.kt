/*
 * Drives the app's bottom navigation bar and the screen for each tab. The whole bar state is
 * rebuilt from two inputs: the selected tab from TabsInteractor and a local tab text mode. The
 * exchange button and exchange flow chooser are then changed in place on mutableViewState by click
 * handlers and by interactor tab events. Any emission from either input rebuilds the state and
 * discards those in-place changes, so the chooser closes whenever the selected tab or the text
 * mode changes. tabContents and tabsVisible are derived flows for the host screen, and the
 * remaining public methods forward user actions to the interactor or to other features.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.bottomnav.BottomNavState
import com.jalveno.app.compose.ui_kit.bottomnav.BottomNavTabState
import com.jalveno.app.compose.ui_kit.bottomnav.DotIndicatorState
import com.jalveno.app.compose.ui_kit.bottomnav.DotPosition
import com.jalveno.app.compose.ui_kit.bottomnav.ExchangeButtonState
import com.jalveno.app.compose.ui_kit.bottomnav.ExchangeFlowChooserState
import com.jalveno.app.compose.ui_kit.bottomnav.SprayIndicatorState
import com.jalveno.app.compose.ui_kit.bottomnav.SprayPosition
import com.jalveno.app.compose.ui_kit.bottomnav.TabTextState
import com.jalveno.app.compose.ui_kit.bottomnav.TabTextStyle
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause.USER_CLICK_ON_TAB
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.support.flow.UiSupportFlowFeature
import com.jalveno.app.ui.feature.navigation.tabs.R
import com.jalveno.app.ui.feature.navigation.tabs.domain.TabsInteractor
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class NavigationTabsViewModel @Inject constructor(
    private val splashFeature: SplashFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val languagesFeature: LanguagesFeature,
    private val uiBuyFlowFeature: UiBuyFlowFeature,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val uiExploreFlowFeature: UiExploreFlowFeature,
    private val uiHistoryFlowFeature: UiHistoryFlowFeature,
    private val uiSettingsFlowFeature: UiSettingsFlowFeature,
    private val uiSupportFlowFeature: UiSupportFlowFeature,
    private val tabsInteractor: TabsInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val keyboardStateFeature: KeyboardStateFeature,
    private val router: FlowRouter,
    private val uiDrareRaFeature: UiDrareRaFeature,
) : ViewModel() {

    /**
     * Obtained from the factory under the key "main". Its stateFlow holds a Boolean that
     * tabsVisible inverts.
     */
    private val exchangeFeature: ExchangeFeature = exchangeFeatureFactory.getOrCreate("main")
    /**
     * Starts at Default. Only cycleTabTextMode moves it forward, and only a later language change
     * in observeLanguage sets it back to Default.
     */
    private val tabTextModeState = MutableStateFlow<TabTextMode>(TabTextMode.Default)
    /**
     * Seeded synchronously from the current selected tab and text mode, so viewState has a full
     * value as soon as the object is built. observeState replaces it afterwards.
     */
    private val mutableViewState = MutableStateFlow(
        buildViewState(
            tab = tabsInteractor.selectedTab.value,
            tabTextMode = tabTextModeState.value
        )
    )

    /**
     * Read-only view of mutableViewState. The exchange button and chooser fields here last only
     * until the next rebuild from observeState.
     */
    val viewState: StateFlow<NavigationTabsViewState> = mutableViewState

    /**
     * True while the exchange feature's state is false, so the tabs hide while it is true.
     * Starting eagerly with an initial value taken from the current state keeps the value correct
     * before the first emission arrives.
     */
    val tabsVisible: StateFlow<Boolean> = exchangeFeature
        .stateFlow
        .map { isExchangeFocused -> isExchangeFocused.not() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = exchangeFeature.stateFlow.value.not()
        )

    /**
     * Recomputed on every viewState change, including exchange button and chooser changes that do
     * not alter the tabs. Each recomputation calls the features' screen getters again for all
     * keys.
     */
    val tabContents: StateFlow<Map<String, AnimatedScreen>> =
        viewState.mapStateFlow(
            coroutineScope = viewModelScope
        ) { state ->
            buildTabContents(state)
        }

    /**
     * Same flow as the interactor's, so it updates as soon as the interactor changes its
     * selection, before observeState has rebuilt viewState.
     */
    val selectedTab: StateFlow<Tab> = tabsInteractor.selectedTab

    private val tabEventChannel = Channel<TabEvent>(Channel.CONFLATED)
    private val tabEvents = tabEventChannel.receiveAsFlow()

    /**
     * Runs after every field above is initialised, since property initialisers and init blocks
     * execute in declaration order. The collectors below read mutableViewState, tabTextModeState
     * and uiDrareRaFeature.
     */
    init {
        observeState()
        observeTabEvents()
        observeLanguage()
    }

    /**
     * Closes the chooser and turns the button back to Exchange. The spray indicator returns to
     * wherever the dot indicator points, which itself is never changed here. Example: with Support
     * selected the dot is Tab(2), so the spray goes to SprayPosition.Tab(2). With Exchange or Buy
     * selected the dot is Fab, so the spray goes to Fab.
     */
    private fun resetExchangeButton() {
        mutableViewState.update { viewState ->
            viewState.copy(
                bottomNavState = viewState.bottomNavState.copy(
                    exchangeButtonState = ExchangeButtonState.Exchange,
                    exchangeFlowChooserState = ExchangeFlowChooserState.Closed,
                    sprayIndicatorState = viewState.bottomNavState.sprayIndicatorState.copy(
                        currentPosition = when (val position = viewState.bottomNavState.dotIndicatorState.position) {
                            is DotPosition.Tab -> SprayPosition.Tab(position.index)
                            else -> SprayPosition.Fab
                        }
                    )
                )
            )
        }
    }

    private fun observeLanguage() {
        // Skips the current language; only later language changes reset the tab text mode
        languagesFeature.state
            .mapStateFlow(
                coroutineScope = viewModelScope
            ) { languagesState ->
                languagesState.currentLanguage
            }
            .drop(1)
            .onEach {
                // Writing Default rebuilds the state through observeState when the mode actually
                // changes. That rebuild also closes an open chooser.
                tabTextModeState.value = TabTextMode.Default
            }
            .launchIn(viewModelScope)
    }

    private fun observeState() {
        // Both inputs are StateFlows, so combine emits right away with their current values and
        // then on each change. Each emission replaces the whole state with buildViewState output.
        // Example: with the chooser open, selecting History emits a new tab, and the rebuilt state
        // has the button at Exchange and the chooser Closed.
        tabsInteractor.selectedTab
            .combine(tabTextModeState) { selectedTab, tabTextMode ->
                buildViewState(selectedTab, tabTextMode)
            }
            .onEach { state ->
                mutableViewState.value = state
            }
            .launchIn(viewModelScope)
    }

    /**
     * Handles events from the interactor. Only same-tab reselection and chooser-open requests
     * change anything here.
     */
    private fun observeTabEvents() {
        tabsInteractor.events
            .onEach { tabEvent ->
                when (tabEvent) {
                    is TabEvent.OnSelectSameTab -> {
                        // Only a user click reselecting the current tab while the button shows
                        // Close resets it. A reselection with any other cause leaves an open
                        // chooser as it is.
                        if (tabEvent.cause == USER_CLICK_ON_TAB &&
                            viewState.value.bottomNavState.exchangeButtonState == ExchangeButtonState.Close
                        ) {
                            resetExchangeButton()
                        }
                    }
                    is TabEvent.OnSelectNewTab -> Unit
                    is TabEvent.OpenExchangeFlowChooserRequested -> {
                        // The Closed check stops repeated requests from reopening the chooser and
                        // logging the open event more than once.
                        if (mutableViewState.value.bottomNavState.exchangeFlowChooserState is ExchangeFlowChooserState.Closed) {
                            openExchangeChooser()
                            appEventsFeature.logEvent(AppEvent.OnOpenExchangeFlowChoice)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun openExchangeChooser() {
        // DrareRa availability is read once, at opening. A change while the chooser is open does
        // not update it.
        mutableViewState.update { viewState ->
            viewState.copy(
                bottomNavState = viewState.bottomNavState.copy(
                    exchangeButtonState = ExchangeButtonState.Close,
                    exchangeFlowChooserState = ExchangeFlowChooserState.Opened(uiDrareRaFeature.paymentFlow.value),
                    sprayIndicatorState = viewState.bottomNavState.sprayIndicatorState.copy(
                        currentPosition = SprayPosition.Fab
                    )
                )
            )
        }
    }

    /**
     * The bar tabs cover only Explore, History, Support and Settings. Exchange and Buy are
     * therefore added explicitly so their screens are in the map too. With distinct screen keys
     * the result has six entries.
     */
    private fun buildTabContents(state: NavigationTabsViewState): Map<String, AnimatedScreen> {
        return buildTabContentMap(state).toMutableMap()
            .apply {
                // A key already in the map from the bar tabs would be overwritten here with the
                // same lookup.
                this[Tab.EXCHANGE.screenKey] = getTabContent(Tab.EXCHANGE.screenKey)
                this[Tab.BUY.screenKey] = getTabContent(Tab.BUY.screenKey)
            }
    }

    /**
     * Matches by screen key. Any key not listed, including Buy's own key, falls through to the buy
     * flow screen.
     */
    private fun getTabContent(screenKey: String): AnimatedScreen {
        return when (screenKey) {
            Tab.EXPLORE.screenKey -> uiExploreFlowFeature.getFragmentScreen()
            Tab.HISTORY.screenKey -> uiHistoryFlowFeature.getFlowScreen()
            Tab.SUPPORT.screenKey -> uiSupportFlowFeature.supportScreen
            Tab.SETTINGS.screenKey -> uiSettingsFlowFeature.rootScreen
            Tab.EXCHANGE.screenKey -> uiExchangeFlowFeature.getFragmentScreen()
            else -> uiBuyFlowFeature.getFragmentScreen()
        }
    }

    /**
     * One entry per bar tab, keyed by the tab's id. The ids come from buildViewState, which uses
     * each Tab's screenKey, so getTabContent resolves them.
     */
    private fun buildTabContentMap(state: NavigationTabsViewState): Map<String, AnimatedScreen> {
        val contentMap = mutableMapOf<String, AnimatedScreen>()
        for (tab in state.bottomNavState.tabs) {
            contentMap[tab.id] = getTabContent(tab.id)
        }
        return contentMap
    }

    /**
     * Inverse of the screenKey lookup. An unrecognised id maps to BUY rather than failing. For
     * example, an id that matches none of the five keys selects the buy flow.
     */
    private fun tabFromId(tabId: String): Tab {
        return when (tabId) {
            Tab.EXPLORE.screenKey -> Tab.EXPLORE
            Tab.HISTORY.screenKey -> Tab.HISTORY
            Tab.SUPPORT.screenKey -> Tab.SUPPORT
            Tab.SETTINGS.screenKey -> Tab.SETTINGS
            Tab.EXCHANGE.screenKey -> Tab.EXCHANGE
            else -> Tab.BUY
        }
    }

    /**
     * Builds a fresh bar state for one selected tab. The four tabs are listed in a fixed order:
     * Explore, History, Support, Settings. That order must match the indices 0 to 3 used by the
     * dot and spray positions below. The selected tab gets the highlighted icon, the active ripple
     * colour and the only visible label. Every result has the button at Exchange and the chooser
     * Closed, which is why a rebuild cancels an open chooser.
     */
    private fun buildViewState(
        tab: Tab,
        tabTextMode: TabTextMode
    ): NavigationTabsViewState {
        return NavigationTabsViewState(
            bottomNavState = BottomNavState(
                tabs = persistentListOf(
                    BottomNavTabState(
                        id = Tab.EXPLORE.screenKey,
                        iconId = if (tab == Tab.EXPLORE) {
                            R.drawable.mainnav_discoverer_updated_orange_1
                        } else {
                            R.drawable.mainnav_discoverer_updated_gray_1
                        },
                        textState = when (tabTextMode) {
                            // Default and Small differ only in caption size, 11 versus 9. In both,
                            // the label shows only on the selected tab.
                            TabTextMode.Default -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_explore.toTextResource(),
                                isVisible = tab == Tab.EXPLORE,
                                style = TabTextStyle.CaptionRegular11
                            )
                            TabTextMode.Small -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_explore.toTextResource(),
                                isVisible = tab == Tab.EXPLORE,
                                style = TabTextStyle.CaptionRegular9
                            )
                            // Absent drops the label entirely for every tab, whichever one is
                            // selected.
                            TabTextMode.Absent -> TabTextState.None(
                                style = TabTextStyle.CaptionRegular9
                            )
                        },
                        rippleColorId = if (tab == Tab.EXPLORE) {
                            R.color.appbar_icons_active_1
                        } else {
                            R.color.icons_inactive_active_updated
                        },
                    ),
                    BottomNavTabState(
                        id = Tab.HISTORY.screenKey,
                        iconId = if (tab == Tab.HISTORY) {
                            R.drawable.mainnav_history_updated_orange_1
                        } else {
                            R.drawable.mainnav_history_updated_gray_1
                        },
                        textState = when (tabTextMode) {
                            TabTextMode.Default -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_history.toTextResource(),
                                isVisible = tab == Tab.HISTORY,
                                style = TabTextStyle.CaptionRegular11
                            )
                            TabTextMode.Small -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_history.toTextResource(),
                                isVisible = tab == Tab.HISTORY,
                                style = TabTextStyle.CaptionRegular9
                            )
                            TabTextMode.Absent -> TabTextState.None(
                                style = TabTextStyle.CaptionRegular9
                            )
                        },
                        rippleColorId = if (tab == Tab.HISTORY) {
                            R.color.appbar_icons_active_1
                        } else {
                            R.color.icons_inactive_active_updated
                        },
                    ),
                    BottomNavTabState(
                        id = Tab.SUPPORT.screenKey,
                        iconId = if (tab == Tab.SUPPORT) {
                            R.drawable.mainnav_fabnav_updated_gradient_1
                        } else {
                            R.drawable.mainnav_fabnav_updated_gray_1
                        },
                        textState = when (tabTextMode) {
                            TabTextMode.Default -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_support.toTextResource(),
                                isVisible = tab == Tab.SUPPORT,
                                style = TabTextStyle.CaptionRegular11
                            )
                            TabTextMode.Small -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_support.toTextResource(),
                                isVisible = tab == Tab.SUPPORT,
                                style = TabTextStyle.CaptionRegular9
                            )
                            TabTextMode.Absent -> TabTextState.None(
                                style = TabTextStyle.CaptionRegular9
                            )
                        },
                        rippleColorId = if (tab == Tab.SUPPORT) {
                            R.color.appbar_icons_active_1
                        } else {
                            R.color.icons_inactive_active_updated
                        },
                    ),
                    BottomNavTabState(
                        id = Tab.SETTINGS.screenKey,
                        iconId = if (tab == Tab.SETTINGS) {
                            R.drawable.mainnav_settings_updated_orange_1
                        } else {
                            R.drawable.mainnav_settings_updated_gray_1
                        },
                        textState = when (tabTextMode) {
                            TabTextMode.Default -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_settings.toTextResource(),
                                isVisible = tab == Tab.SETTINGS,
                                style = TabTextStyle.CaptionRegular11
                            )
                            TabTextMode.Small -> TabTextState.Hideable(
                                text = R.string.bottom_navigation_settings.toTextResource(),
                                isVisible = tab == Tab.SETTINGS,
                                style = TabTextStyle.CaptionRegular9
                            )
                            TabTextMode.Absent -> TabTextState.None(
                                style = TabTextStyle.CaptionRegular9
                            )
                        },
                        rippleColorId = if (tab == Tab.SETTINGS) {
                            R.color.appbar_icons_active_1
                        } else {
                            R.color.icons_inactive_active_updated
                        },
                    ),
                ),
                exchangeButtonState = ExchangeButtonState.Exchange,
                exchangeFlowChooserState = ExchangeFlowChooserState.Closed,
                dotIndicatorState = DotIndicatorState(
                    tabsSize = 4,
                    position = when (tab) {
                        Tab.EXPLORE -> DotPosition.Tab(0)
                        Tab.HISTORY -> DotPosition.Tab(1)
                        Tab.SUPPORT -> DotPosition.Tab(2)
                        Tab.SETTINGS -> DotPosition.Tab(3)
                        Tab.EXCHANGE -> DotPosition.Fab
                        Tab.BUY -> DotPosition.Fab
                    }
                ),
                sprayIndicatorState = SprayIndicatorState(
                    tabsCount = 4,
                    currentPosition = when (tab) {
                        Tab.EXPLORE -> SprayPosition.Tab(0)
                        Tab.HISTORY -> SprayPosition.Tab(1)
                        Tab.SUPPORT -> SprayPosition.Tab(2)
                        Tab.SETTINGS -> SprayPosition.Tab(3)
                        Tab.EXCHANGE -> SprayPosition.Fab
                        Tab.BUY -> SprayPosition.Fab
                    }
                )
            )
        )
    }

    fun onBuyTabClick() {
        // The chooser is closed here directly, before selecting. If Buy is already selected, the
        // selected tab StateFlow does not re-emit an equal value, so observeState would not
        // rebuild. The spray position is left as it is.
        mutableViewState.update { viewState ->
            viewState.copy(
                bottomNavState = viewState.bottomNavState.copy(
                    exchangeButtonState = ExchangeButtonState.Exchange,
                    exchangeFlowChooserState = ExchangeFlowChooserState.Closed
                )
            )
        }
        // USER_CLICK_ON_TAB is the cause observeTabEvents checks when the same tab is reselected.
        tabsInteractor.selectTab(Tab.BUY, USER_CLICK_ON_TAB)
    }

    fun onExchangeButtonClick() {
        // Acts as a toggle: an open chooser is closed through resetExchangeButton, and a closed
        // one is opened and logged.
        when (mutableViewState.value.bottomNavState.exchangeFlowChooserState) {
            is ExchangeFlowChooserState.Opened -> resetExchangeButton()
            is ExchangeFlowChooserState.Closed -> {
                openExchangeChooser()
                appEventsFeature.logEvent(AppEvent.OnOpenExchangeFlowChoice)
            }
        }
    }

    fun onExchangeTabClick() {
        // Same pattern as onBuyTabClick: the direct update covers the case where Exchange is
        // already selected and no rebuild follows.
        mutableViewState.update { viewState ->
            viewState.copy(
                bottomNavState = viewState.bottomNavState.copy(
                    exchangeButtonState = ExchangeButtonState.Exchange,
                    exchangeFlowChooserState = ExchangeFlowChooserState.Closed
                )
            )
        }
        tabsInteractor.selectTab(Tab.EXCHANGE, USER_CLICK_ON_TAB)
    }

    fun showTabs() {
        // Only sets the interactor's resumed flag to true. The view state is not touched here.
        tabsInteractor.setResumed(true)
    }

    fun onSplashFinished() {
        // The splash animation is finished before the resumed flag is cleared.
        splashFeature.finishAnimation()
        tabsInteractor.setResumed(false)
    }

    fun onSellClick() {
        // The event is logged before the DrareRa flow is shown.
        appEventsFeature.logEvent(AppEvent.OnSell.OnSellClick)
        uiDrareRaFeature.show()
    }

    fun onTabSelected(tabId: String) {
        // tabFromId turns an unknown id into BUY, so any id selects some tab. The user-click cause
        // lets a reselection of the current tab close an open chooser through observeTabEvents.
        val tab = tabFromId(tabId)
        tabsInteractor.selectTab(tab, TabSelectionCause.USER_CLICK_ON_TAB)
    }

    /**
     * Selects the tab that a recreated screen restored from saved state, as app navigation, so no
     * user-reselection reset runs.
     */
    fun restoreTab(tabId: String) {
        // Unlike onTabSelected, this passes APP_NAVIGATION, which the same-tab check in
        // observeTabEvents ignores.
        tabsInteractor.selectTab(tabFromId(tabId), TabSelectionCause.APP_NAVIGATION)
    }

    fun cycleTabTextMode() {
        // Steps one way: Default to Small to Absent. Absent stays Absent on further calls. Each
        // actual change triggers a rebuild, which also closes the chooser.
        tabTextModeState.value = when (tabTextModeState.value) {
            TabTextMode.Default -> TabTextMode.Small
            TabTextMode.Small -> TabTextMode.Absent
            TabTextMode.Absent -> TabTextMode.Absent
        }
    }

    fun setExchangeFlowOpen(isOpen: Boolean) {
        // Only forwards the flag to the keyboard state feature. The exchange button and chooser
        // state are not changed by this call.
        keyboardStateFeature.setOpen(isOpen)
    }
}
