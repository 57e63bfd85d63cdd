/*
 * Runs a buy flow whose top navigation lists three steps (calculator, wallet address and an empty
 * step) and keeps all of its screen state in one state flow that the UI observes and the handlers
 * rewrite. The constructor gets a calculator by id from the calculators feature and seeds the
 * state with both widgets' params, keyed by the same id. Next and back move the current step in
 * the top-nav state. Going next from the wallet step opens the provider screen, and going back
 * from the first step finishes the flow on the router; neither changes the state. Coroutines
 * started in init return the flow to the first step on certain app events or a repeated user click
 * on the buy tab, while other handlers log analytics events, copy text and open external links.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.SafepalWalletScreen
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams as SdkBuyCalculatorParams
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams
import com.valsarex.system.navigation.FlowRouter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import java.net.URLEncoder

import javax.inject.Inject

import kotlin.text.Charsets

/**
 * Receives the UI-side calculator params and a calculator id. The id is reused for the SDK
 * calculator, both widget params and the provider screen, so all of them refer to the same
 * calculator.
 */
internal class BuyFlowViewModel @Inject constructor(
    params: BuyCalculatorParams,
    @BuyCalcIdName private val buyCalcId: String,
    private val appEvents: AppEventsFeature,
    private val clipboard: ClipboardFeature,
    private val deviceId: DeviceIdFeature,
    private val remoteConfig: RemoteConfigFeature,
    buyCalculators: BuyCalculatorsFeature,
    private val router: FlowRouter,
    private val tabs: UiNavigationTabsFeature,
    private val buyProvider: UiBuyProviderFeature,
    private val customTabs: UiCustomTabsFeature,
) : ViewModel() {

    companion object

    /**
     * Calls getOrCreate with the injected id and with the params converted to the SDK type by the
     * extension at the bottom of this file.
     */
    private val buyCalculators: BuyCalculatorFeature = buyCalculators.getOrCreate(
        id = buyCalcId,
        params = params.toCalculatorParams(),
    )

    /**
     * Starts on BUY. steps.last() is EMPTY_STEP, and the showOnlyBackButton checks below compare
     * against it.
     */
    private val mutableState: MutableStateFlow<BuyFlowViewState> = MutableStateFlow(
        value = BuyFlowViewState(
            calculatorParams = BuyCalculatorWidgetParams(
                buyCalcId = buyCalcId,
                fiatCurrency = params.buyCalcParams.fiatCurrency,
                cryptoCurrency = params.buyCalcParams.cryptoCurrency,
            ),
            buyWalletAddressParams = BuyWalletAddressWidgetParams(
                buyCalcId = buyCalcId,
                scannedAddress = null,
                scannedExtraId = null,
            ),
            topNavState = BuyTopNavState(
                steps = listOf(
                    BuyTopNavState.Step.BUY,
                    BuyTopNavState.Step.WALLET_ADDRESS,
                    BuyTopNavState.Step.EMPTY_STEP
                ),
                currentStep = BuyTopNavState.Step.BUY,
                showOnlyBackButton = false
            )
        ),
    )
    /**
     * Read-only view for the UI; every write goes through mutableState inside this class.
     */
    val state: StateFlow<BuyFlowViewState> = mutableState

    /**
     * Both collectors run in viewModelScope and stop when the view model is cleared.
     */
    init {
        observeRepeatedClickOnTab()
        observeAppEvents()
    }

    private fun observeAppEvents() {
        // Both listed events send the flow back to the calculator step, and every other event is
        // ignored.
        appEvents.observeEvents().onEach { event ->
            when (event) {
                is AppEvent.OnBuyExitToCalculatorStep -> returnToBuyStep()
                is AppEvent.OnBuyOperationShowProvidersClick -> returnToBuyStep()
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    private fun observeRepeatedClickOnTab() {
        tabs.tabEvents.onEach { event ->
            when (event) {
                is TabEvent.OnSelectSameTab -> {
                    // Only a user click on the already selected buy tab resets the flow; a
                    // reselection with any other cause is ignored.
                    if (event.tab == Tab.BUY && event.cause == TabSelectionCause.USER_CLICK_ON_TAB) {
                        returnToBuyStep()
                    }
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Compares with true, so any other value reads as disabled.
     */
    fun isRemoteFlagEnabled(): Boolean = remoteConfig.safepalV3Enabled.value == true

    /**
     * Clears the address and the extra id together, while each of the two setters below sets only
     * one of them.
     */
    fun clearScannedValue() {
        mutableState.update { cur ->
            cur.copy(
                buyWalletAddressParams = cur.buyWalletAddressParams.copy(
                    scannedAddress = null,
                    scannedExtraId = null,
                )
            )
        }
    }

    fun applyScannedAddress(result: String) {
        // Wraps the raw result and leaves any scanned extra id as it is.
        mutableState.update {
            it.copy(
                buyWalletAddressParams = it.buyWalletAddressParams.copy(
                    scannedAddress = BuyWalletAddressWidgetParams.ScannedValue(result),
                )
            )
        }
    }

    fun applyScannedTag(result: String) {
        mutableState.update {
            it.copy(
                buyWalletAddressParams = it.buyWalletAddressParams.copy(
                    scannedExtraId = BuyWalletAddressWidgetParams.ScannedValue(result),
                )
            )
        }
    }

    fun onNextClick() {
        // update is inline, so the returns in the branches below leave onNextClick before any
        // state is written.
        mutableState.update { curState ->
            when (curState.topNavState.currentStep) {
                BuyTopNavState.Step.BUY -> {
                    val newStep = BuyTopNavState.Step.WALLET_ADDRESS
                    // From BUY, WALLET_ADDRESS is compared with the last step, EMPTY_STEP, so
                    // showBack is false.
                    val showBack = newStep == curState.topNavState.steps.last()
                    curState.copy(
                        topNavState = curState.topNavState.copy(
                            currentStep = newStep,
                            showOnlyBackButton = showBack
                        )
                    )
                }

                BuyTopNavState.Step.WALLET_ADDRESS -> {
                    // Leaves the flow for the provider screen without changing the state. The flow
                    // draws its steps itself (no navigator of its own), so the screen opens on the
                    // parent router.
                    router.startFlow(buyProvider.createAnimatedScreen(buyCalcId))
                    // Non-local return: the update is abandoned and the state keeps
                    // WALLET_ADDRESS.
                    return
                }

                // No step follows EMPTY_STEP, so the return leaves the state untouched.
                BuyTopNavState.Step.EMPTY_STEP -> {
                    // Do nothing
                    return
                }
            }
        }
    }

    fun onBackClick() {
        mutableState.update { curState ->
            val newStep = when (curState.topNavState.currentStep) {
                BuyTopNavState.Step.BUY -> {
                    // Going back from the first step exits the flow without changing the state
                    router.finishFlow()
                    return
                }

                // Each later step moves back by one: WALLET_ADDRESS goes to BUY, and EMPTY_STEP
                // goes to WALLET_ADDRESS.
                BuyTopNavState.Step.WALLET_ADDRESS -> BuyTopNavState.Step.BUY

                BuyTopNavState.Step.EMPTY_STEP -> BuyTopNavState.Step.WALLET_ADDRESS
            }
            // With the steps list set in the initial state, neither BUY nor WALLET_ADDRESS equals
            // EMPTY_STEP, so this is false on every back move.
            val showBack = newStep == curState.topNavState.steps.last()
            curState.copy(
                topNavState = curState.topNavState.copy(
                    currentStep = newStep,
                    showOnlyBackButton = showBack
                )
            )
        }
    }

    fun onPromocodeCopyClick() {
        // Copies a fixed promo text and then logs the copy event for the buy screen.
        clipboard.copyText("Promo@SFP")
        appEvents.logEvent(
            AppEvent.Safepal.PromocodeCopyClick(
                screen = SafepalWalletScreen.BUY
            )
        )
    }

    fun onSafepalChannelClick() {
        appEvents.logEvent(
            AppEvent.Safepal.WalletDownloadClick(
                screen = SafepalWalletScreen.BUY
            )
        )

        // This link opens in a custom tab with no action button, not through an external intent.
        val url = "https://www.safepal.com/store/x1?ref=yjljmzn"
        Log.i("BuyFlowViewModel", "Opening SafePal channel link: $url")
        router.startFlow(
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = url,
                    actionButtonMode = ActionButtonMode.None,
                )
            )
        )
    }

    fun onDownloadWalletClick() {
        appEvents.logEvent(AppEvent.OnDontHaveAWallet.OnDownloadWalletClick)
        val deviceId = this.deviceId.getDeviceId()
        // URL-encodes the id as UTF-8 so it fits in the query; for example, "a b&c" becomes
        // "a+b%26c".
        val encodedDeviceId = URLEncoder.encode(deviceId, Charsets.UTF_8.name())
        Log.i(
            "BuyFlowViewModel",
            "Generating wallet link. Device id: $deviceId, encoded device id: $encodedDeviceId"
        )
        val linkTemplate = "https://links.example/Oh2O/walletapp?c=nowalletyet&af_sub1=%s"
        // Puts the encoded id in place of the single %s in the template.
        val buyLink = String.format(linkTemplate, encodedDeviceId)
        Log.i("BuyFlowViewModel", "Generated wallet link: $buyLink")

        // Unlike the custom-tab link, this opens through an ACTION_VIEW intent, so the system
        // picks the app that handles it.
        router.startFlow(Screens.toScreen(buyLink))
    }

    /**
     * Only logs an analytics event; the state is unchanged.
     */
    fun onWalletModalShown() {
        appEvents.logEvent(
            AppEvent.Safepal.WalletModalShown(
                screen = SafepalWalletScreen.BUY
            )
        )
    }

    fun onEmpty() {
        // Do nothing
    }

    private fun returnToBuyStep() {
        // Sets BUY and turns off the back-only mode whatever the current step is, so calling it
        // while already on BUY changes nothing.
        mutableState.update { cur ->
            cur.copy(
                topNavState = cur.topNavState.copy(
                    currentStep = BuyTopNavState.Step.BUY,
                    showOnlyBackButton = false
                )
            )
        }
    }

}

/**
 * Passes the fiat currency and then the crypto currency, by position, to the SDK params
 * constructor.
 */
private fun BuyCalculatorParams.toCalculatorParams(): SdkBuyCalculatorParams =
    SdkBuyCalculatorParams(
        buyCalcParams.fiatCurrency,
        buyCalcParams.cryptoCurrency,
    )
