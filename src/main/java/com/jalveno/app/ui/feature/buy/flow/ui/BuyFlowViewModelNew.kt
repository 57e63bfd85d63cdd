/*
 * Drives a three-step buy flow (BUY, WALLET_ADDRESS, EMPTY_STEP) by keeping a single
 * MutableStateFlow of BuyFlowViewState and exposing it read-only through observeState. Screen
 * callbacks move the current step forward or back, store scanned wallet or address values, and
 * clear them. Pressing next on WALLET_ADDRESS opens the providers screen, and pressing back on BUY
 * exits through the router; neither of these changes the state. Two collectors started in init,
 * one for app events and one for tab events, reset the step to BUY. Every change goes through
 * state.update as a copy of the previous state.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams
import com.valsarex.system.navigation.FlowRouter
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlin.text.Charsets

class BuyFlowViewModelNew @Inject constructor(
    @BuyCalcIdName private val buyCalcId: String,
    private val calculatorParams: BuyCalculatorParams,
    private val appEvents: AppEventsFeature,
    private val deviceId: DeviceIdFeature,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val router: FlowRouter,
    private val navigationTabs: UiNavigationTabsFeature,
    private val buyProviderFeature: UiBuyProviderFeature,
) : ViewModel() {

    private val logTag = "BuyFlowViewModelNew"

    private val buyCalculator: BuyCalculatorFeature = buyCalculatorsFeature.getCalculator(
        calcId = buyCalcId,
        params = calculatorParams.toDomainParams()
    )

    /**
     * The calculator widget is seeded with the wallet address and extra id from the injected
     * params. The top navigation starts on BUY, with EMPTY_STEP as the last entry in steps.
     */
    private val state = MutableStateFlow(
        BuyFlowViewState(
            buyCalculatorWidgetParams = BuyCalculatorWidgetParams(
                buyCalcId,
                calculatorParams.wallet.walletAddress,
                calculatorParams.wallet.extraId
            ),
            walletAddressWidgetParams = BuyWalletAddressWidgetParams(buyCalcId, null, null),
            topNavState = BuyTopNavState(
                steps = listOf(
                    BuyTopNavState.Step.BUY,
                    BuyTopNavState.Step.WALLET_ADDRESS,
                    BuyTopNavState.Step.EMPTY_STEP
                ),
                step = BuyTopNavState.Step.BUY,
                isLastStep = false
            )
        )
    )

    /**
     * This read-only view is what observeState hands out, so only this ViewModel can write to
     * state.
     */
    private val stateFlow: StateFlow<BuyFlowViewState> = state

    /**
     * Both collectors run in viewModelScope, so they start before any screen callback and are
     * cancelled when the ViewModel is cleared.
     */
    init {
        observeRepeatedClickOnTab()
        observeAppEvents()
    }

    private fun observeAppEvents() {
        // Both listed app events lead to the same reset. Every other event type is ignored.
        appEvents.observeEvents()
            .onEach { event ->
                when (event) {
                    is AppEvent.OnBuyOperationShowProvidersClick -> resetToBuyStep()
                    is AppEvent.OnBuyExitToCalculatorStep -> resetToBuyStep()
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeRepeatedClickOnTab() {
        navigationTabs.observeEvents()
            .onEach { event ->
                when (event) {
                    is TabEvent.OnSelectSameTab -> {
                        // Only a user clicking the already-selected BUY tab triggers a reset.
                        // Same-tab events for other tabs, or with other causes, are ignored.
                        if (event.tab == Tab.BUY && event.cause == TabSelectionCause.USER_CLICK_ON_TAB) {
                            resetToBuyStep()
                        }
                    }

                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only step and isLastStep are reset. The scanned values and the widget params are kept.
     */
    private fun resetToBuyStep() {
        state.update { old ->
            old.copy(
                topNavState = old.topNavState.copy(
                    step = BuyTopNavState.Step.BUY,
                    isLastStep = false
                )
            )
        }
    }

    fun observeState(): StateFlow<BuyFlowViewState> = stateFlow

    /**
     * Each call wraps the result in a new ScannedValue, replacing any earlier address value.
     */
    fun onAddressScanned(result: String) {
        state.update { old ->
            old.copy(
                walletAddressWidgetParams = old.walletAddressWidgetParams.copy(
                    addressScannedValue = BuyWalletAddressWidgetParams.ScannedValue(result)
                )
            )
        }
    }

    fun onBackPressed() {
        state.update { old ->
            when (old.topNavState.step) {
                BuyTopNavState.Step.BUY -> {
                    router.exit()
                    return
                }
                BuyTopNavState.Step.WALLET_ADDRESS -> BuyTopNavState.Step.BUY
                BuyTopNavState.Step.EMPTY_STEP -> BuyTopNavState.Step.WALLET_ADDRESS
            }.let { newStep ->
                old.topNavState.copy(
                    step = newStep,
                    isLastStep = newStep == old.topNavState.steps.last()
                )
            }.let { newTopNavState ->
                old.copy(topNavState = newTopNavState)
            }
        }
    }

    fun onNextPressed() {
        state.update { old ->
            when (old.topNavState.step) {
                // The step moves from BUY to WALLET_ADDRESS. isLastStep is false, because
                // steps.last() is EMPTY_STEP.
                BuyTopNavState.Step.BUY -> BuyTopNavState.Step.WALLET_ADDRESS
                BuyTopNavState.Step.WALLET_ADDRESS -> {
                    // Navigate to Buy Providers screen.
                    router.navigateTo(buyProviderFeature.providersScreen(buyCalcId))
                    // This return leaves onNextPressed without writing state, so the step stays
                    // WALLET_ADDRESS while the providers screen is open.
                    return
                }

                // On EMPTY_STEP, next does nothing and the state is left unchanged.
                BuyTopNavState.Step.EMPTY_STEP -> return
            }.let { newStep ->
                old.topNavState.copy(
                    step = newStep,
                    isLastStep = newStep == old.topNavState.steps.last()
                )
            }.let { newTopNavState ->
                old.copy(topNavState = newTopNavState)
            }
        }
    }

    fun openNoWalletLink() {
        // The analytics-style event is sent before the link is built, so it goes out even if
        // building the link fails.
        appEvents.send(
            AppEvent.OnDontHaveAWallet.OnDownloadWalletClick
        )

        val deviceId = this.deviceId.getDeviceId()
        // URL-encoding in UTF-8 lets the device id sit in a query parameter. For example, "a b"
        // becomes "a+b".
        val encodedDeviceId = URLEncoder.encode(deviceId, Charsets.UTF_8.name())

        Log.i(logTag, "Generating wallet link. Device id: $deviceId, encoded device id: $encodedDeviceId")

        val url = "https://wallet-link.example/TEMPLATE_ID/mobileapp?c=nowalletyet&af_sub1=%s"
        // String.format puts the encoded id in place of the single %s placeholder.
        val modifiedUrl = String.format(url, encodedDeviceId)

        Log.i(logTag, "Generated wallet link: $modifiedUrl")

        router.navigateTo(Screens.externalBrowser(modifiedUrl))
    }

    /**
     * Each call wraps the result in a new ScannedValue, replacing any earlier wallet value.
     */
    fun onWalletScanned(result: String) {
        state.update {
            it.copy(
                walletAddressWidgetParams = it.walletAddressWidgetParams.copy(
                    walletScannedValue = BuyWalletAddressWidgetParams.ScannedValue(result)
                )
            )
        }
    }

    /**
     * Both scanned values are cleared in one update, so collectors see a single emission with both
     * set to null.
     */
    fun clearScannedValue() {
        state.update {
            it.copy(
                walletAddressWidgetParams = it.walletAddressWidgetParams.copy(
                    walletScannedValue = null,
                    addressScannedValue = null,
                )
            )
        }
    }

    fun onEmpty() {}

    companion object
}
