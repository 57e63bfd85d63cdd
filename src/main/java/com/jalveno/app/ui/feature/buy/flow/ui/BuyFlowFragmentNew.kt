/*
 * Hosts a buy flow in a Compose view and connects dependency-injection scopes, a view model and
 * two scanner launchers to the BuyFlowRoot composable. newInstance supplies a calculator id, a log
 * tag and the required BuyFlowScreenParams, and each is read lazily from the fragment arguments.
 * onCreate opens the scope, builds the view model with the params bound as BuyCalculatorParams,
 * and attaches the named calculator to the same scope. The Compose UI is created later, in
 * onViewCreated. Its callbacks either show bottom sheets or start a scan, and any non-null scan
 * result goes to the view model.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import G8.p_2
import G8.q_2
import G8.r_2
import Vc.j_2
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.argumentsBundle
import com.jalveno.app.base.presentation.compose.ChMainThemeComposable
import com.jalveno.app.base.presentation.compose.ChThemeComposable
import com.jalveno.app.base.presentation.compose.LocalDIScope
import com.jalveno.app.base.presentation.compose.LocalView
import com.jalveno.app.base.presentation.compose.setContentWithThemeAndScope
import com.jalveno.app.compose.common.bottomsheet.showBottomSheet
import com.jalveno.app.compose.feature.exchange.WhatIsExtraId
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.ui.api.buy.calculator.UiBuyCalculatorFeature
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.feature.buy.flow.R
import com.jalveno.app.ui.feature.buy.flow.compose.BuyFlowRoot
import com.jalveno.app.ui.feature.buy.flow.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.buy.flow.di.buyCalcModule
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidget
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.BuyProgressStep
import com.jalveno.app.widget.buywalletaddress.ui.compose.DontHaveAWalletNew
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.scopedViewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.findParentScopeName
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.uiScope
import javax.inject.Inject
import m9.c_2
import m9.d_2
import m9.e_2

class BuyFlowFragmentNew : RealDestroyFragment(R.layout.fragment_compose_view), BackButtonListener, ScopeNameProvider {

    /**
     * Resolved on first use, which is the uiScope delegate below, so the parent scope must already
     * exist when onCreate runs.
     */
    private val parentScopeName: String by lazy { findParentScopeName(this) }
    private lateinit var viewModel: BuyFlowViewModelNew
    /**
     * A missing argument becomes "main". The same id feeds both buyCalcModule and getCalculator,
     * so the module and the attached calculator always agree.
     */
    private val calculatorId: String by lazy {
        requireArguments().getString(ARG_BUY_CALC_ID) ?: "main"
    }
    private val logTag: String by lazy {
        requireArguments().getString(ARG_LOG_TAG) ?: "l_bui"
    }
    /**
     * On API 33 and later the typed getParcelable is used. Older versions use the deprecated
     * untyped call plus a safe cast, so a value of the wrong type also becomes null. A null throws
     * IllegalStateException, and because onCreate calls params.toBuyCalcParams(), a missing
     * argument fails during onCreate.
     */
    private val params: BuyFlowScreenParams by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARG_PARAMS, BuyFlowScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARG_PARAMS) as? BuyFlowScreenParams
        }
        parcelable ?: error("params needed")
    }

    // Opens the flow scope under the parent scope and installs the flow and calculator modules
    private val scopeName: String by uiScope(this) { scopeName ->
        val scope = j_2.f(parentScopeName, scopeName)
        // The calculator module is built from calculatorId and logTag, so both arguments are read
        // when the scope is first opened.
        scope.b(
            flowModule(scope.c(FlowRouter::class.java)),
            buyCalcModule(calculatorId, logTag)
        )
    }

    private val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)
    /**
     * Assigned in onCreate. It is read only by launcher calls from composable callbacks, which
     * exist only after onViewCreated, so it is set by then.
     */
    private lateinit var scanOptions: r_2

    /**
     * Registered as a field initializer because AndroidX requires registration before the fragment
     * is started. A null result is ignored, and a non-null one is treated as a scanned address.
     */
    private val addressScannerLauncher = registerForActivityResult(p_2()) { result: q_2 ->
        result.a()?.let {
            viewModel.onAddressScanned(it)
        }
    }
    /**
     * Uses the same contract and options as the address launcher, but sends its result to
     * onWalletScanned. It is launched from the extra-id callback.
     */
    private val extraIdScannerLauncher = registerForActivityResult(p_2()) { result: q_2 ->
        result.a()?.let {
            viewModel.onWalletScanned(it)
        }
    }

    @Inject
    lateinit var buyCalculatorsFeature: BuyCalculatorsFeature

    @Inject
    lateinit var uiBuyCalculatorFeature: UiBuyCalculatorFeature

    override val provideScopeName: String by lazy { scopeName }

    /**
     * Requires viewModel, so back presses are handled only after onCreate has assigned it.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. Reading scopeName here triggers the uiScope delegate, so the
        // scope and its modules exist before the view-model factory and the calculator use it.
        j_2.b(this, j_2.d(scopeName))
        super.onCreate(savedInstanceState)
        // The view model is created in a child scope named "tmpViewModelScope" under scopeName,
        // where params.toBuyParams() is bound as BuyCalculatorParams.
        val viewModelScope = scopedViewModelFactory(
            parentScopeName = scopeName,
            tmpViewModelScopeName = "tmpViewModelScope",
            viewModelClass = BuyFlowViewModelNew::class.java,
            di = {
                Yc.a_2.a(it, BuyCalculatorParams::class).d(params.toBuyParams())
            }
        )
        // With the fragment as owner, an existing instance is returned across configuration
        // changes, and the factory runs only when none exists.
        viewModel = ViewModelProvider(this, viewModelScope)[BuyFlowViewModelNew::class.java]
        // Looks up the calculator under the same calculatorId given to buyCalcModule and attaches
        // it to this fragment's scope.
        buyCalculatorsFeature
            .getCalculator(calculatorId, params.toBuyCalcParams())
            .attachToScope(scopeName)
        // Built once per onCreate, with a prompt from resources, and shared by both launchers.
        scanOptions = r_2()
            .h(resources.getString(R.string.scanner_prompt))
            .g(false)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from a launched scanner.
        viewModel.onEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        setupInsets()
    }

    private fun setupComposeUi() {
        // The composable tree receives this fragment as LocalDIScope and the binding root as
        // LocalView.
        binding.composeView.setContentWithThemeAndScope {
            ChThemeComposable {
                CompositionLocalProvider(
                    LocalDIScope provides this@BuyFlowFragmentNew,
                    LocalView provides binding.root
                ) {
                    // navigateCalculator goes straight to the view model, while
                    // navigateCalculatorTo and navigateExtraIdScreen start the address and
                    // extra-id scanners with the same scanOptions.
                    BuyFlowRoot(
                        onInfoClick = ::onInfoClick,
                        onDontHaveAWalletClick = ::onDontHaveAWalletClick,
                        onShowExtraIdRequiredInfoClick = ::onShowExtraIdRequiredInfoClick,
                        navigateCalculator = viewModel::onScanResultReceived,
                        navigateCalculatorTo = {
                            addressScannerLauncher.launch(scanOptions)
                        },
                        navigateExtraIdScreen = {
                            extraIdScannerLauncher.launch(scanOptions)
                        },
                    )
                }
            }
        }
    }

    // Applies window insets to the root view
    private fun setupInsets() {
        e_2.a(binding.root) { details: d_2 ->
            d_2.d(
                details,
                false,
                false,
                true,
                false,
                false,
                true,
                false,
                false,
                { type: c_2 -> c_2.d(type, false, 1, null) },
                219,
                null
            )
        }
    }

    private fun onInfoClick(step: BuyTopNavState.Step) {
        showBottomSheet(
            shape = RoundedCornerShape(16.dp),
        ) {
            ChThemeComposable {
                // The when is exhaustive over the three steps, so adding a Step value requires a
                // branch here. EMPTY_STEP shows the Payment step.
                val items = when (step) {
                    BuyTopNavState.Step.BUY -> BuyProgressStep.Calculator
                    BuyTopNavState.Step.WALLET_ADDRESS -> BuyProgressStep.WalletAddress
                    BuyTopNavState.Step.EMPTY_STEP -> BuyProgressStep.Payment
                }
                BuyProgressInfoWidget(BuyProgressInfoWidgetParams(items, true))
            }
        }
    }

    /**
     * The sheet forwards the download click to the view model.
     */
    private fun onDontHaveAWalletClick() {
        showBottomSheet(
            shape = RoundedCornerShape(16.dp),
        ) {
            ChThemeComposable {
                DontHaveAWalletNew(
                    onDownloadClick = viewModel::onDownloadAbWallet
                )
            }
        }
    }

    private fun onShowExtraIdRequiredInfoClick(extraIdName: String) {
        // Unlike the other sheets, this one keeps the default shape, uses ChMainThemeComposable,
        // and passes dismiss as onClick so the button closes the sheet.
        showBottomSheet { dismiss ->
            ChMainThemeComposable {
                WhatIsExtraId(
                    extraIdName = extraIdName,
                    isEnabled = true,
                    onClick = dismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }

    companion object {
        private const val ARG_BUY_CALC_ID = "ARG_BUY_CALC_ID"
        private const val ARG_LOG_TAG = "ARG_LOG_TAG"
        private const val ARG_PARAMS = "ARG_PARAMS"
        /**
         * The keys are literals equal to the companion constants and must stay identical to them,
         * or the lazy reads above fall back to defaults or throw.
         */
        fun newInstance(
            buyCalcId: String,
            logTag: String,
            params: BuyFlowScreenParams
        ): BuyFlowFragmentNew {
            return BuyFlowFragmentNew().argumentsBundle(
                "ARG_BUY_CALC_ID" to buyCalcId,
                "ARG_LOG_TAG" to logTag,
                "ARG_PARAMS" to params,
            )
        }
    }
}
