/*
 * Hosts the exchange calculator flow. It opens a child DI scope under its parent scope, injects
 * the exchange factory and the UI feature, attaches the SDK calculator for calcId to that scope,
 * and shows the calculator screen on a fresh start. Screen params arrive as a parcelable argument
 * and are converted twice: to SDK params for the calculator and to UI params for the screen. The
 * view model is built in onCreateView with the same params bound, after onCreate has opened the
 * scope. The fragment forwards navigation-ready, start and stop events to that view model.
 */
package com.jalveno.app.features.exchange.ui.base

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.features.exchange.di.exchangeCalcModule
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams as SdkExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import com.jalveno.app.ui.api.exchange.calculator.entity.ExchangeCalculatorParams
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.scopeName as parentScopeNameOf
import com.valsarex.system.toothpick.uiScopeDelegate
import javax.inject.Inject
import toothpick.Toothpick

class ExchangeFlowFragment : MvvmFlowFragment(), ScopeNameProvider {

    companion object {
        private const val ARG_EXCHANGE_CALC_ID = "ARG_EXCHANGE_CALC_ID"
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Packs both values as fragment arguments, which the lazy calcId and params read back
         * later.
         */
        fun newInstance(exchangeCalcId: String, params: ExchangeFlowScreenParams): ExchangeFlowFragment {
            return ExchangeFlowFragment().apply {
                withArguments(
                    ARG_EXCHANGE_CALC_ID to exchangeCalcId,
                    ARG_PARAMS to params
                )
            }
        }
    }

    private lateinit var viewModel: ExchangeFlowViewModel

    @Inject
    lateinit var exchangeFeatureFactory: ExchangeFeatureFactory

    @Inject
    lateinit var uiExchangeCalculatorFeature: UiExchangeCalculatorFeature

    private val parentScopeName: String by lazy { parentScopeNameOf() }

    /**
     * On API 33 and above the typed getParcelable is used; older APIs use the deprecated call with
     * a safe cast. A missing or wrong-typed value throws IllegalStateException.
     */
    private val params: ExchangeFlowScreenParams by lazy {
        val arguments = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(ARG_PARAMS, ExchangeFlowScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(ARG_PARAMS) as? ExchangeFlowScreenParams
        }
        parcelable ?: error("params needed")
    }

    /**
     * If the arguments hold no id, calcId falls back to "main", and both the DI module and the
     * factory use that value.
     */
    private val calcId: String by lazy {
        requireArguments().getString(ARG_EXCHANGE_CALC_ID) ?: "main"
    }

    // Opens the flow scope under the parent scope and installs the flow and calculator modules
    private val scopeName: String by uiScopeDelegate { scopeName ->
        val scope = Toothpick.openScopes(parentScopeName, scopeName)
        // FlowRouter is fetched before these modules are installed, so it resolves from the scopes
        // already opened above.
        scope.installModules(
            flowModule(scope.getInstance(FlowRouter::class.java)),
            exchangeCalcModule(calcId),
        )
    }

    override val providedScopeName: String by lazy { scopeName }

    override fun onNavigationReady() {
        viewModel.onFlowNavigationReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the lines below, which use the injected
        // factory and feature.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // Looks up or creates the SDK calculator under calcId with the SDK params, then attaches
        // it to this flow's scope.
        exchangeFeatureFactory.getOrCreate(calcId, params.toSdkParams()).attachToScope(scopeName)
        // Runs only on a fresh start. After recreation the child fragment manager restores its own
        // screens, and setting them again would replace that restored stack.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setScreens(uiExchangeCalculatorFeature.getFragmentScreen(params.toUiParams()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The factory binds params in a temporary scope built on scopeName, so the view model
        // receives them by injection. This relies on onCreate having opened scopeName first.
        val factory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            ExchangeFlowViewModel::class.java
        ) {
            bind(ExchangeFlowScreenParams::class.java).toInstance(params)
        }
        // ViewModelProvider returns the existing instance across configuration changes, so the
        // factory builds the view model only once per owner.
        viewModel = ViewModelProvider(this, factory)[ExchangeFlowViewModel::class.java]

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onFlowStarted()
    }

    override fun onStop() {
        // Stop is reported before super.onStop, the reverse of the order in onStart, so the view
        // model hears of it while the fragment is still started.
        viewModel.onFlowStopped()
        super.onStop()
    }
}

/** Converts [ExchangeFlowScreenParams] to the UI calculator [ExchangeCalculatorParams]. */
internal fun ExchangeFlowScreenParams.toUiParams(): ExchangeCalculatorParams = ExchangeCalculatorParams(
    exchangeCalcParams = SdkExchangeCalculatorParams(
        fromCoin = fromCoin?.toSdkCurrency(),
        fromAmount = fromAmount,
        toCoin = toCoin?.toSdkCurrency()
    ),
    showBackButton = showBackButton
)

/** Converts [ExchangeFlowScreenParams] to the SDK calculator params. */
internal fun ExchangeFlowScreenParams.toSdkParams(): SdkExchangeCalculatorParams = SdkExchangeCalculatorParams(
    fromCoin = fromCoin?.toSdkCurrency(),
    fromAmount = fromAmount,
    toCoin = toCoin?.toSdkCurrency()
)

/**
 * iconUrl fills both iconUrl and colorIconUrl in the SDK Currency, and every other field copies by name.
 * Callers skip this for a null coin and pass null through, so toUiParams and toSdkParams build
 * identical SDK params.
 */
private fun CalculatorCurrency.toSdkCurrency(): Currency = Currency(
    name = name,
    ticker = ticker,
    tickerUpper = tickerUpper,
    fullName = fullName,
    iconUrl = iconUrl,
    colorIconUrl = iconUrl,
    enabled = enabled,
    enabledFrom = enabledFrom,
    enabledTo = enabledTo,
    fixedRateEnabled = fixedRateEnabled,
    extraIdName = extraIdName,
    network = network,
    transactionUrl = transactionUrl,
    popularity = popularity,
    primaryColorNetwork = primaryColorNetwork,
    secondaryColorNetwork = secondaryColorNetwork,
    coin = coin
)
