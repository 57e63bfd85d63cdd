/*
 * Hosts the buy flow. It builds a Toothpick child scope for the flow, creates BuyFlowViewModel
 * with calculator params read from its arguments, and renders BuyFlowRoot under the theme and
 * scope locals. Actions from the UI come back as fragment methods that open bottom sheets or start
 * a barcode scanner, whose results go to the view model. onCreate must run before any scan result
 * or Compose callback, because those read the lateinit viewModel and scannerConfig that it sets.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.utils.withArguments
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheetWithBackground
import com.jalveno.app.compose.feature.exchange.WhatIsExtraId
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.feature.buy.flow.R
import com.jalveno.app.ui.feature.buy.flow.compose.BuyFlowRoot
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.buy.flow.di.buyCalcModule
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidget
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.BuyProgressStep
import com.jalveno.app.widget.buywalletaddress.ui.compose.DontHaveAWallet
import com.jalveno.app.widget.buywalletaddress.ui.compose.DontHaveAWalletSafepal
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.uiScopeDelegate
import javax.inject.Inject
import theme.AppTheme
import toothpick.Toothpick
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency

internal class BuyFlowFragment :
    RealDestroyFragment(R.layout.fragment_compose_view),
    ScopeNameProvider {

    /**
     * Filled by Toothpick.inject in onCreate from the flow scope.
     */
    @Inject
    lateinit var buyCalculatorsFeature: BuyCalculatorsFeature

    private val parentScopeName by lazy { scopeName() }
    /**
     * Each argument has a fallback that applies when newInstance was not used to create the
     * fragment; both defaults are read once, on first access.
     */
    private val buyCalcId by lazy { requireArguments().getString(ARG_BUY_CALC_ID) ?: "main" }
    private val logTag by lazy { requireArguments().getString(ARG_LOG_TAG) ?: "l_bui" }
    /**
     * Android 13 (API 33) and later use the typed getParcelable. Older versions read an untyped
     * Parcelable and safe-cast it, so a value of the wrong type becomes null.
     */
    private val screenParams by lazy {
        val bundle = requireArguments()
        val params = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARG_PARAMS, BuyFlowScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARG_PARAMS) as? BuyFlowScreenParams
        }
        // A missing or mistyped argument throws IllegalStateException on first access, which is in
        // onCreate.
        params ?: error("params needed")
    }

    /**
     * installScopeModules is the setup step handed to the delegate for the scope it names.
     */
    private val flowScopeName: String by uiScopeDelegate { name ->
        installScopeModules(name)
    }

    /**
     * Reports the same scope name as flowScopeName.
     */
    override val providedScopeName: String by lazy { flowScopeName }

    /**
     * Set in onCreate; the scan callbacks and the Compose lambdas dereference it.
     */
    private lateinit var viewModel: BuyFlowViewModel
    private lateinit var scannerConfig: ScanOptions

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    /**
     * Launchers are registered in property initializers, so registration happens when the fragment
     * is constructed, before it is created.
     */
    private val scanLauncher: ActivityResultLauncher<ScanOptions> =
        registerScanLauncher { value -> viewModel.applyScannedAddress(value) }

    /**
     * Uses the same scanner options as scanLauncher, but the result goes to the extra-id field
     * instead of the address.
     */
    private val scanLauncherAlt: ActivityResultLauncher<ScanOptions> =
        registerScanLauncher { value -> viewModel.applyScannedTag(value) }

    /**
     * Opens the flow scope as a child of the parent scope, so its lookups fall back to the
     * parent's bindings.
     */
    private fun installScopeModules(name: String) {
        val scope = Toothpick.openScopes(parentScopeName, name)
        // FlowRouter is resolved through the parent before these modules are installed, then
        // wrapped by flowModule for this flow.
        scope.installModules(
            flowModule(scope.getInstance(FlowRouter::class.java)),
            buyCalcModule(
                buyCalcId,
                logTag,
            )
        )
    }

    /**
     * Both launchers share this ScanContract handling and differ only in where a successful value
     * goes.
     */
    private fun registerScanLauncher(onSuccess: (String) -> Unit): ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result ->
            // A cancelled scan has no contents
            if (result.contents == null) return@registerForActivityResult
            onSuccess(result.contents)
        }

    private fun onDontHaveAWalletClick() {
        // With the remote flag on, the view model is told the modal was shown, and a sheet with
        // its own background offers two actions; otherwise a plain sheet offers only the wallet
        // download action.
        if (viewModel.isRemoteFlagEnabled()) {
            viewModel.onWalletModalShown()
            showAsBottomSheetWithBackground(
                { AppTheme.colors.bottomSheetBackground },
                RoundedCornerShape(16.dp),
            ) {
                ChTheme {
                    DontHaveAWalletSafepal(
                        onSecondaryClick = { showPromocodeCopied() },
                        onPrimaryClick = viewModel::onSafepalChannelClick,
                    )
                }
            }
            return
        }
        showAsBottomSheet(sheetShape = RoundedCornerShape(16.dp)) {
            ChTheme {
                DontHaveAWallet(
                    onClick = viewModel::onDownloadWalletClick,
                )
            }
        }
    }

    /**
     * Tells the view model about the copy, then shows a snackbar anchored to the fragment's root
     * view.
     */
    private fun showPromocodeCopied() {
        viewModel.onPromocodeCopyClick()
        showActionSnackbar(binding.root, getString(R.string.promocode_copied))
    }

    private fun onInfoClick(currentStep: BuyTopNavState.Step) {
        showAsBottomSheet(sheetShape = RoundedCornerShape(16.dp)) {
            ChTheme {
                // The when is used as a value, so every Step needs a branch; EMPTY_STEP shows the
                // payment step.
                val progressStep = when (currentStep) {
                    BuyTopNavState.Step.BUY -> BuyProgressStep.Calculator
                    BuyTopNavState.Step.WALLET_ADDRESS -> BuyProgressStep.WalletAddress
                    BuyTopNavState.Step.EMPTY_STEP -> BuyProgressStep.Payment
                }
                BuyProgressInfoWidget(BuyProgressInfoWidgetParams(progressStep))
            }
        }
    }

    private fun onShowExtraIdRequiredInfoClick(extraIdName: String) {
        // The sheet passes its onClose to WhatIsExtraId so the content can close itself. This
        // sheet uses ChMainTheme and the default shape, unlike the others.
        showAsBottomSheet { onClose ->
            ChMainTheme {
                WhatIsExtraId(extraIdName, Modifier.fillMaxWidth(), onClose)
            }
        }
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            ChTheme {
                // envScopeLocal carries the flow scope name that BuyFlowRoot's default viewModel
                // factory uses; the fragment and root view are exposed to descendants.
                CompositionLocalProvider(
                    envScopeLocal provides flowScopeName,
                    fragmentLocal provides this@BuyFlowFragment,
                    viewLocal provides binding.root,
                ) {
                    BuyFlowRoot(
                        onInfoClick = ::onInfoClick,
                        onScanAddressClick = { scanLauncher.launch(scannerConfig) },
                        onScanExtraIdClick = { scanLauncherAlt.launch(scannerConfig) },
                        onScanResultReceived = viewModel::clearScannedValue,
                        onDontHaveAWalletClick = ::onDontHaveAWalletClick,
                        onShowExtraIdRequiredInfoClick = ::onShowExtraIdRequiredInfoClick,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so buyCalculatorsFeature is set before anything below uses it.
        Toothpick.inject(this, Toothpick.openScope(flowScopeName))
        super.onCreate(savedInstanceState)

        // The factory is only called when no BuyFlowViewModel exists for this fragment; after a
        // configuration change, ViewModelProvider returns the existing one and the init block is
        // not run again.
        val factory = createViewModelFactoryWithInit(
            flowScopeName,
            "tmpViewModelScope",
            BuyFlowViewModel::class.java,
        ) {
            // Exposes the screen params, with showBackButton, to the view model's dependencies as
            // a BuyCalculatorParams instance.
            bind(BuyCalculatorParams::class.java).toInstance(screenParams.toBuyCalculatorParams())
        }
        viewModel = ViewModelProvider(this, factory).get(BuyFlowViewModel::class.java)

        // The calculator keeps the flow's scope name, where UiBuyFlowFeature finds the flow's router.
        buyCalculatorsFeature
            .getOrCreate(buyCalcId, screenParams.toCalculatorParams())
            .setFiatAmount(flowScopeName)

        // Built here and read only by the scan lambdas, which run after the view exists.
        scannerConfig = ScanOptions()
            .setPrompt(resources.getString(R.string.scanner_prompt))
            .setBeepEnabled(false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the scanner activity.
        viewModel.onEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached here because the binding needs the inflated view.
        setupComposeUi()
    }

    companion object {

        private const val ARG_BUY_CALC_ID = "ARG_BUY_CALC_ID"
        private const val ARG_LOG_TAG = "ARG_LOG_TAG"
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Stores the arguments under the same keys the lazy properties read.
         */
        fun newInstance(
            buyCalcId: String,
            logTag: String,
            params: BuyFlowScreenParams,
        ): BuyFlowFragment = BuyFlowFragment().withArguments(
            ARG_BUY_CALC_ID to buyCalcId,
            ARG_LOG_TAG to logTag,
            ARG_PARAMS to params,
        )
    }
}

/**
 * Pairs the calculator currencies with the back-button flag for the UI-level calculator params.
 */
internal fun BuyFlowScreenParams.toBuyCalculatorParams() = BuyCalculatorParams(toCalculatorParams(), showBackButton)

/**
 * Currencies that are null stay null.
 */
internal fun BuyFlowScreenParams.toCalculatorParams() = com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams(fiatCurrency?.toBuyCalculatorCurrency(), cryptoCurrency?.toBuyCalculatorCurrency())

/**
 * Named arguments: CalculatorCurrency and BuyCalculatorCurrency list their fields in different orders.
 */
internal fun CalculatorCurrency.toBuyCalculatorCurrency() = BuyCalculatorCurrency(
    name = name, fullName = fullName, ticker = ticker, imageUrl = imageUrl, network = network, extraIdName = extraIdName,
    primaryColorNetwork = primaryColorNetwork, secondaryColorNetwork = secondaryColorNetwork, coin = coin,
)
