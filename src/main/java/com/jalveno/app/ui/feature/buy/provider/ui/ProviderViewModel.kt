/*
 * Drives the buy flow's provider screen from the buy calculator picked by the calculator id in the
 * fragment params. On creation it calls onBack on that calculator and starts two collectors in
 * viewModelScope. One maps the calculator's operation state into ProviderViewState. The other
 * reacts to operation events: a success opens the returned URL in a custom tab, and the two listed
 * error events reset the calculator and leave. User actions log app events, reset and exit, or
 * call onBack again.
 */
package com.jalveno.app.ui.feature.buy.provider.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationError
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.operation.entity.BuyOperationEvent
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class ProviderViewModel @Inject constructor(
    params: ProviderFragmentParams,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val appEvents: AppEventsFeature,
    private val router: FlowRouter,
    private val customTabs: UiCustomTabsFeature,
    private val buyFlow: UiBuyFlowFeature,
) : ViewModel() {
    /**
     * getOrCreate returns the calculator kept for params.buyCalcId, so every call below acts on
     * that keyed instance.
     */
    private val buyCalculators: BuyCalculatorFeature = buyCalculatorsFeature.getOrCreate(params.buyCalcId)

    /**
     * Starts as Loading, and only observeBuyState writes to it afterwards.
     */
    private val viewState = MutableStateFlow<ProviderViewState>(initialState())
    val state: StateFlow<ProviderViewState> = viewState

    init {
        buyCalculators.onBack()
        observeBuyState()
        observeBuyEvents()
    }

    private fun initialState() = ProviderViewState.Loading

    private fun observeBuyEvents() {
        // A success event opens the URL, while the two listed error events reset the calculator
        // and exit.
        buyCalculators.operationEvents().onEach { event ->
            when (event) {
                is BuyOperationEvent.Success -> openProvider(event.url)
                is BuyOperationEvent.BrlaLimitsErrorEvent,
                is BuyOperationEvent.CpfInvalidEvent,
                -> resetAndGoBack()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * onRetry runs before exit, so the calculator is already reset when this screen is left.
     */
    private fun resetAndGoBack() {
        buyCalculators.onRetry()
        router.exit()
    }

    /**
     * Only operationState is used: for example, Error(NoConnection) becomes Error.NoConnection,
     * while Common and AddressValidation both become Error.General.
     */
    private fun observeBuyState() {
        buyCalculators.state
            .map { it.operationState }
            .onEach { operationState ->
                when (operationState) {
                    // None and Success leave the current view state unchanged.
                    BuyOperationState.None -> Unit
                    is BuyOperationState.Error -> {
                        val error = operationState.error
                        viewState.update {
                            when (error) {
                                is BuyOperationError.Common,
                                is BuyOperationError.AddressValidation,
                                -> ProviderViewState.Error.General

                                is BuyOperationError.NoConnection -> ProviderViewState.Error.NoConnection
                            }
                        }
                    }

                    is BuyOperationState.Loading -> viewState.value = ProviderViewState.Loading
                    is BuyOperationState.Success -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    private fun openProvider(url: String) {
        val offer = findChosenOffer(buyCalculators.state.value)
        // isSimplex is false when no chosen offer is found, and the tab then gets a null referrer.
        val isSimplex = offer != null &&
                Provider.fromId(offer.providerId) is Provider.Simplex
        appEvents.logEvent(AppEvent.OnBuyExitToCalculatorStep)
        // The back stack is replaced (newChain only adds screens, so backTo(null) clears it first):
        // closing the custom tab returns to the buy flow screen, not here.
        router.backTo(null)
        router.newChain(
            buyFlow.getFragmentScreen(),
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = url,
                    referrer = if (isSimplex) "https://exchange.example" else null,
                    actionButtonMode = ActionButtonMode.None,
                ),
            )
        )
    }

    /**
     * Takes the current offers on success and the last known offers while loading or after an
     * error, and returns null when that list is null or nothing matches.
     */
    private fun findChosenOffer(buyState: BuyState): Offer? {
        val offers = when (val calculatorState = buyState.calculatorState) {
            is BuyCalculatorState.Success -> calculatorState.offersSorted
            is BuyCalculatorState.Loading -> calculatorState.lastOffersSorted
            is BuyCalculatorState.Error -> calculatorState.lastOffersSorted
        }
        val chosenOfferId = buyState.offersState.chosenOffer?.offerId
        return offers?.find { it.providerId == chosenOfferId }
    }

    fun onBackClick() {
        resetAndGoBack()
    }

    fun onScreenShown() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.BUY_PROVIDER))
    }

    /**
     * Does the same reset and exit as resetAndGoBack, after logging an analytics event.
     */
    fun onShowProvidersClick() {
        appEvents.logEvent(AppEvent.OnBuyOperationShowProvidersClick)
        buyCalculators.onRetry()
        router.exit()
    }

    /**
     * Repeats the onBack call that init makes when the view model is created.
     */
    fun refreshOffers() {
        buyCalculators.onBack()
    }
}
