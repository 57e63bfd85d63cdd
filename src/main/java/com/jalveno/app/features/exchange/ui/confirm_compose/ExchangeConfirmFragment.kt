package com.jalveno.app.features.exchange.ui.confirm_compose

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.features.exchange.ui.confirm_compose.compose.ExchangeConfirmRoot
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidget
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.progressinfo.ExchangeRateMode
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick

/**
 * The exchange's confirm screen (Screens.exchangeConfirm()), in the exchange flow's scope.
 */
class ExchangeConfirmFragment : RealDestroyFragment(R.layout.fragment_compose) {

    @Inject
    lateinit var scope: Scope

    private val binding: FragmentComposeBinding by viewBinding(FragmentComposeBinding::bind)

    internal lateinit var viewModel: ExchangeConfirmViewModel

    /** Which field the running QR scan fills. */
    private var scanTarget: ExchangeConfirmTransactionViewEvent? = null

    private val scanLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        val text = result.contents ?: return@registerForActivityResult
        when (scanTarget) {
            ExchangeConfirmTransactionViewEvent.OnDestScanAddress -> viewModel.onDestAddressScanned(text)
            ExchangeConfirmTransactionViewEvent.OnDestExtraIdScanAddress -> viewModel.onDestinationExtraIdChanged(text)
            ExchangeConfirmTransactionViewEvent.OnRefundScanAddress -> viewModel.onRefundAddressScanned(text)
            ExchangeConfirmTransactionViewEvent.OnRefundExtraIdScanAddress -> viewModel.onRefundExtraIdChanged(text)
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScope(scopeName()))
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory(scope.name as String, ExchangeConfirmViewModel::class.java))[ExchangeConfirmViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFragmentContent(diScopeName = scope.name as String) {
            ExchangeConfirmRoot(
                onShowExtraIdRequiredInfo = { name -> showActionSnackbar(binding.root, getString(R.string.Exchange_Confirm_ExtraIdRequired, name)) },
                model = viewModel,
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::handleEvent)
            }
        }
    }

    private fun handleEvent(event: ExchangeConfirmTransactionViewEvent) {
        when (event) {
            is ExchangeConfirmTransactionViewEvent.ShowProgressInfo -> showAsBottomSheet {
                ExchangeProgressInfoWidget(
                    ExchangeProgressInfoWidgetParams(
                        currentStep = ExchangeProgressStep.WalletAddress,
                        rateMode = if (event.isFloatRateModeState) ExchangeRateMode.Float else ExchangeRateMode.Fixed,
                    ),
                )
            }

            is ExchangeConfirmTransactionViewEvent.HideError -> dismissByTag(event.tag.toString())

            is ExchangeConfirmTransactionViewEvent.ShowRecoverableError -> showRetrySnackbar(
                binding.root, event.message.getText(requireContext()), event.onRetry, tag = event.tag.toString(),
            )

            is ExchangeConfirmTransactionViewEvent.ShowUnrecoverableError -> showUnrecoverableErrorSnackbar(
                binding.root, event.message.getText(requireContext()), tag = event.tag.toString(),
            )

            ExchangeConfirmTransactionViewEvent.OnShowRateChangedDialog ->
                showActionSnackbar(binding.root, getString(R.string.Exchange_Confirm_RateChanged))

            else -> {
                scanTarget = event
                scanLauncher.launch(ScanOptions().setPrompt(getString(R.string.address_choice_scan_prompt)).setBeepEnabled(false))
            }
        }
    }
}
