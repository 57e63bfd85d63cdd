package com.jalveno.app.features.exchange.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.features.exchange.di.ExchangeCalcIdName
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The exchange tab's flow: the calculator is its root, a session change or a tap on the selected
 * Exchange tab brings it back.
 */
internal class ExchangeFlowViewModel @Inject constructor(
    exchangeFeatureFactory: ExchangeFeatureFactory,
    private val router: FlowRouter,
    private val uiExchangeCalculatorFeature: UiExchangeCalculatorFeature,
    @ExchangeCalcIdName calcId: String,
    sessionFeature: SessionFeature,
    private val tabsFeature: UiNavigationTabsFeature,
    private val params: ExchangeFlowScreenParams,
) : ViewModel() {

    private val exchangeFeature = exchangeFeatureFactory.getOrCreate(calcId, params.toSdkParams())

    /** Tab taps are followed only while the flow is started (shown). */
    private var tabEventsJob: Job? = null

    init {
        // Signing in or out gives the calculator its default pair and clears the addresses.
        sessionFeature.state.drop(1)
            .onEach {
                exchangeFeature.reset()
                showCalculator()
            }
            .launchIn(viewModelScope)
    }

    fun onFlowNavigationReady() {
        router.finishFlow()
    }

    fun onFlowStarted() {
        // Back on screen: a new estimate unless one is on its way.
        exchangeFeature.dispatch(ExchangeAction.RefreshIfNotLoading())
        tabEventsJob = tabsFeature.tabEvents
            .filter { it is TabEvent.OnSelectSameTab && it.tab == Tab.EXCHANGE && it.cause == TabSelectionCause.USER_CLICK_ON_TAB }
            .onEach { showCalculator() }
            .launchIn(viewModelScope)
    }

    fun onFlowStopped() {
        tabEventsJob?.cancel()
    }

    private fun showCalculator() {
        router.newRootScreen(uiExchangeCalculatorFeature.getFragmentScreen(params.toUiParams()))
    }
}
