/*
 * Hosts the buy calculator screen as Compose content inside a view-binding layout and passes user
 * actions and lifecycle moments on to a CalculatorViewModel. onCreate builds that view model
 * through a DI factory that binds the screen params, so the fields it sets must exist before any
 * view callback runs. Once the view exists, the fragment composes the calculator and promocode
 * dialog, applies window insets, and collects one-off events and error-snackbar state only while
 * the view is at least STARTED. The bottom sheets and snackbars are shown from here, and their
 * clicks, retries and closes go back to the view model.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheetWithBackground
import com.jalveno.app.compose.ui_kit.dialogs.PromocodeDialog
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.CalculatorRoot
import com.jalveno.app.utils.withArguments
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidget
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidgetParams
import com.jalveno.app.widget.buycalculator.ui.ErrorSnackbarState
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import theme.AppTheme

class CalculatorFragment :
    RealDestroyFragment(R.layout.fragment_compose_view),
    BackButtonListener {

    /**
     * Read once on first access and then cached; throws IllegalStateException with "params needed"
     * if the arguments hold nothing under ARG_PARAMS, which newInstance fills.
     */
    private val params: CalculatorScreenParams by lazy {
        requireArguments().getParcelable(ARG_PARAMS)
            ?: error("params needed")
    }

    /**
     * Assigned in onCreate, so touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: CalculatorViewModel

    /**
     * Kept so that the view-model factory and the Compose content in setupComposeUi use the same
     * scope name.
     */
    private lateinit var scopeName: String

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    /**
     * The fragment does not pop itself here; what back does is decided entirely by the view model.
     */
    override fun onBackPressed() {
        viewModel.onBackClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        scopeName = scopeName()
        super.onCreate(savedInstanceState)
        // The init block binds the CalculatorScreenParams instance into the scope, so the view
        // model created by this factory can receive the params through injection.
        val factory = createViewModelFactoryWithInit(scopeName, "tmpViewModelScope", CalculatorViewModel::class.java) {
            bind(CalculatorScreenParams::class.java).toInstance(params)
        }
        // ViewModelProvider scoped to this fragment returns the existing instance after a
        // configuration change instead of building a new one.
        viewModel = ViewModelProvider(this, factory).get(CalculatorViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning to the screen reports it again.
        viewModel.onScreenShown()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the fragment starts, including coming back from the background, before
        // onResume reports the screen as shown.
        viewModel.onReloadClick()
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
            // viewLifecycleOwner throws when there is no view, so the check guards it.
            // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so
            // events are not handled while stopped.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventsFlow.collect(::handleViewEvent)
                }
            }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.errorSnackbar.collect(::renderErrorSnackbar)
                }
            }
        }
    }

    private fun onHowToBuy() {
        showAsBottomSheet(sheetShape = RoundedCornerShape(16.dp)) { onClose ->
            calculatorProgressHeader(onClose)
        }
    }

    private fun openProvidersBottomSheet() {
        // Open and close are reported as a pair; onClosed is called whenever the sheet goes away.
        viewModel.onProvidersClick()
        showAsBottomSheetWithBackground(
            { AppTheme.colors.bottomSheetBackground },
            RoundedCornerShape(16.dp),
            viewModel::onCloseProvidersBottomSheet
        ) { onClose ->
            ChTheme { _ ->
                CompositionLocalProvider(
                    fragmentLocal provides this@CalculatorFragment,
                    viewLocal provides binding.root
                ) {
                    // Passing onClose as onDismiss lets the widget close the sheet itself, which
                    // still ends in onCloseProvidersBottomSheet.
                    BuyProvidersBottomSheetWidget(
                        params = BuyProvidersBottomSheetWidgetParams(buyCalcId = viewModel.buyCalcId),
                        onDismiss = onClose
                    )
                }
            }
        }
    }

    private fun renderErrorSnackbar(state: ErrorSnackbarState) {
        // This retry snackbar is shown without a tag, and None calls dismissByTag with no tag,
        // unlike the tagged snackbars in handleViewEvent.
        when (state) {
            is ErrorSnackbarState.Error -> showRetrySnackbar(
                binding.root,
                state.message.getString(requireContext()),
                viewModel::onRetry
            )

            is ErrorSnackbarState.None -> dismissByTag()
        }
    }

    private fun setupComposeUi() {
        // diScopeName ties the composed content to the same DI scope that was used to build the
        // view model.
        binding.composeView.setFragmentContent(diScopeName = scopeName) {
            // Recomposes whenever promocodeDialog emits a new value.
            val promocodeDialogState by viewModel.promocodeDialog.collectAsState()
            ChMainTheme {
                // Composed ahead of CalculatorRoot in the same theme. Its submit, input and
                // dismiss callbacks go straight to the view model.
                PromocodeDialog(
                    state = promocodeDialogState,
                    onSubmitClick = viewModel::onPromocodeApply,
                    onDismissRequest = viewModel::onPromocodeDismiss,
                    onInputChanged = viewModel::onPromocodeInput,
                )
                CalculatorRoot(
                    model = viewModel,
                    onHeaderClick = ::openProvidersBottomSheet,
                    onFooterClick = ::onHowToBuy
                )
            }
        }
    }

    private fun setupInsets() {
        binding.root.applyInsetter {
            // The system bars and cutout pad only the left, top and right edges, so the bottom
            // edge gets padding only from the keyboard block below.
            type(navigationBars = true, statusBars = true, displayCutout = true) {
                padding(left = true, top = true, right = true)
            }
            type(ime = true) {
                padding()
            }
        }
    }

    private fun handleViewEvent(event: CalculatorViewEvent) {
        // Snackbar tags are the simple class name of event.tag. A HideError whose tag has class X
        // dismisses a snackbar that an earlier error event showed with a tag of class X, whatever
        // the instance.
        when (event) {
            is CalculatorViewEvent.ShowSuccessMessage -> showActionSnackbar(
                binding.root,
                event.message.getString(requireContext()),
            )

            is CalculatorViewEvent.HideError -> dismissByTag(
                event.tag.javaClass.simpleName
            )

            is CalculatorViewEvent.ShowRecoverableError -> showRetrySnackbar(
                binding.root,
                event.message.getString(requireContext()),
                event.onRetry,
                tag = event.tag.javaClass.simpleName,
            )

            is CalculatorViewEvent.ShowUnrecoverableError -> showUnrecoverableErrorSnackbar(
                binding.root,
                event.message.getString(requireContext()),
                tag = event.tag.javaClass.simpleName
            )
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Stores params under ARG_PARAMS, the key that the lazy params property reads back.
         */
        fun newInstance(params: CalculatorScreenParams): CalculatorFragment =
            CalculatorFragment().withArguments(ARG_PARAMS to params)
    }
}
