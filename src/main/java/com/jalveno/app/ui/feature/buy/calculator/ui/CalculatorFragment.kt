package com.jalveno.app.ui.feature.buy.calculator.ui

import Vc.j_2
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setComposeContent
import com.jalveno.app.base.presentation.fragment.snackbars.hideAllSnackbars
import com.jalveno.app.base.presentation.fragment.snackbars.hideSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showSuccessSnackbar
import com.jalveno.app.base.presentation.withArgs
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.bottomsheet.showBottomSheet
import com.jalveno.app.compose.ui_kit.dialogs.PromocodeDialog
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.BuyBottomSheetRoot
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.CalculatorRoot
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.HowToBuyBottomSheet
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.provideScopeName
import kotlinx.coroutines.launch
import m3.c_2
import m9.e_2
import n3.a_2

class CalculatorFragment :
    RealDestroyFragment(R.layout.fragment_compose_view),
    BackButtonListener {

    /**
     * Fails with IllegalStateException when the fragment was created without ARG_PARAMS, for
     * example not through newInstance.
     */
    private val params: CalculatorScreenParams by lazy {
        requireArguments().getParcelable(ARG_PARAMS)
            ?: error("params needed")
    }

    lateinit var viewModel: CalculatorViewModel

    private val binding by c_2.e(
        this,
        { fragment: CalculatorFragment -> FragmentComposeViewBinding.bind(fragment.requireView()) },
        a_2.a()
    )

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = provideScopeName()
        j_2.b(this, j_2.d(scopeName))
        super.onCreate(savedInstanceState)
        // Reading params here forces the lazy lookup, so missing arguments fail in onCreate rather
        // than later.
        val factory = createViewModelFactory(scopeName, "tmpViewModelScope", CalculatorViewModel::class.java) { module ->
            module.a(CalculatorScreenParams::class.java).c(params)
        }
        // The factory is used only when no CalculatorViewModel exists yet, so after a
        // configuration change the existing instance is kept.
        viewModel = ViewModelProvider(this, factory).get(CalculatorViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()
        observeUiState()
        setupInsets()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // The coroutine lives in the fragment's lifecycleScope, but viewLifecycleOwner throws
            // when there is no view, so it is checked first.
            if (view != null) {
                // Collection runs only while the view is at least STARTED, is cancelled on stop
                // and restarts on the next start; repeatOnLifecycle returns once the view is
                // destroyed.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewEvent.collect(::handleViewEvent)
                }
            }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.errorUiState.collect(::renderErrorSnackbar)
                }
            }
        }
    }

    private fun onHowToBuy() {
        showBottomSheet { onClose ->
            ChMainTheme {
                HowToBuyBottomSheet(onClose)
            }
        }
    }

    private fun openProvidersBottomSheet() {
        // Open and close are reported as a pair; onDismiss is called whenever the sheet goes away.
        viewModel.onOpenProvidersBottomSheet()
        showBottomSheet(onDismiss = viewModel::onCloseProvidersBottomSheet) { onClose ->
            ChMainTheme {
                // ViewModelProvider keys by class in the fragment's store, so reopening the sheet
                // returns the existing BuyBottomSheetViewModel and this factory only runs on first
                // creation.
                val factory = createViewModelFactory(
                    this@CalculatorFragment.provideScopeName(),
                    "tmpViewModelScope",
                    BuyBottomSheetViewModel::class.java
                ) { module ->
                    module.a(CalculatorScreenParams::class.java).c(params)
                }
                BuyBottomSheetRoot(
                    ViewModelProvider(this@CalculatorFragment, factory).get(BuyBottomSheetViewModel::class.java),
                    onClose,
                    { _, message -> showTextError(message) }
                )
            }
        }
    }

    private fun renderErrorSnackbar(state: ErrorSnackbarState) {
        // None clears every snackbar, including ones shown by handleViewEvent.
        when (state) {
            is ErrorSnackbarState.Error -> showRetrySnackbar(
                binding.root,
                state.message.asString(requireContext()),
                viewModel::onRetry
            )

            is ErrorSnackbarState.None -> hideAllSnackbars()
        }
    }

    private fun setupComposeUi() {
        binding.composeView.setComposeContent {
            // Recomposes whenever promocodeDialogState emits a new value.
            val promocodeDialogState by viewModel.promocodeDialogState.collectAsState()
            ChMainTheme {
                PromocodeDialog(
                    state = promocodeDialogState,
                    onApply = viewModel::onPromocodeApplied,
                    onDismiss = viewModel::onPromocodeDialogDismissed,
                    onValueChange = viewModel::onPromocodeValueChange,
                )
                CalculatorRoot(
                    onBuyClick = ::openProvidersBottomSheet,
                    onHowToBuyClick = ::onHowToBuy
                )
            }
        }
    }

    private fun setupInsets() {
        e_2.a(binding.root) { insets ->
            insets.d(navigationBars = true, statusBars = true, displayCutout = true) { type ->
                type.e(true, true, true)
            }
            insets.d(true) { type ->
                type.d()
            }
        }
    }

    private fun showTextError(errorMessage: TextResource) {
        showErrorSnackbar(
            binding.root,
            errorMessage.asString(requireContext()),
            null,
            isDismissible = false,
            duration = -1,
            originProcessor = CalculatorFragment::class.java.simpleName,
        )
    }

    private fun handleViewEvent(event: CalculatorViewEvent) {
        when (event) {
            is CalculatorViewEvent.ShowSuccessMessage -> showSuccessSnackbar(
                binding.root,
                event.message.asString(requireContext()),
            )

            is CalculatorViewEvent.HideError -> hideSnackbar(
                event.errorClass.javaClass.simpleName
            )

            is CalculatorViewEvent.ShowRecoverableError -> showRetrySnackbar(
                binding.root,
                event.message.asString(requireContext()),
                event.onRetry,
                originProcessor = event.errorClass.javaClass.simpleName,
            )

            is CalculatorViewEvent.ShowUnrecoverableError -> showErrorSnackbar(
                binding.root,
                event.message.asString(requireContext()),
                originProcessor = event.errorClass.javaClass.simpleName
            )
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * The only path here that sets ARG_PARAMS, which params requires.
         */
        fun newInstance(params: CalculatorScreenParams): CalculatorFragment =
            CalculatorFragment().withArgs(ARG_PARAMS to params)
    }
}
