package com.jalveno.app.features.exchange.ui.calculator

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.compose.ui_kit.dialogs.PromocodeDialog
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.features.exchange.ui.calculator.compose.CalculatorRoot
import com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets.AllFeesIncludedDetails
import com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets.BadRatesDetails
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch

/**
 * The exchange calculator (the exchange flow's first screen).
 */
class CalculatorFragment : RealDestroyFragment(R.layout.fragment_compose) {

    private val binding: FragmentComposeBinding by viewBinding(FragmentComposeBinding::bind)

    private lateinit var scopeName: String

    internal lateinit var viewModel: CalculatorViewModel

    private val params: CalculatorScreenParams by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARG_PARAMS, CalculatorScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARG_PARAMS) as? CalculatorScreenParams
        }
        parcelable ?: error("params needed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        scopeName = scopeName()
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactoryWithInit(scopeName, "tmpViewModelScope", CalculatorViewModel::class.java) {
            bind(CalculatorScreenParams::class.java).toInstance(params)
        }
        viewModel = ViewModelProvider(this, factory)[CalculatorViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFragmentContent(diScopeName = scopeName) {
            CalculatorRoot(model = viewModel, onBack = viewModel::onNavigateBack)
            val promocodeDialogState by viewModel.promocodeDialogState.collectAsState()
            PromocodeDialog(
                state = promocodeDialogState,
                onSubmitClick = viewModel::onPromocodeApplyClick,
                onDismissRequest = viewModel::onPromocodeDismiss,
                onInputChanged = viewModel::onPromocodeInputChanged,
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEventsFlow.collect(::handleEvent)
            }
        }
    }

    private fun handleEvent(event: CalculatorViewEvent) {
        when (event) {
            CalculatorViewEvent.ShowBadRateDetailsBottomSheet -> showAsBottomSheet { dismiss ->
                BadRatesDetails(state = viewModel.badRatesDetailsFlow.value, onClick = {
                    dismiss()
                    viewModel.onLoginOrEnableNotifications()
                })
            }

            CalculatorViewEvent.ShowUsualRateDetailsBottomSheet -> showAsBottomSheet { dismiss ->
                ComposableSingletonsCalculatorFragment.composable(dismiss)
            }

            is CalculatorViewEvent.ShowAllFeesIncludedBottomSheet -> showAsBottomSheet { dismiss ->
                AllFeesIncludedDetails(state = event.state, onClick = dismiss)
            }

            is CalculatorViewEvent.ShowInfoMessage ->
                showActionSnackbar(binding.root, event.message.getText(requireContext()))

            is CalculatorViewEvent.ShowSuccessMessage ->
                showActionSnackbar(binding.root, event.message.getText(requireContext()))

            is CalculatorViewEvent.ShowUnrecoverableError -> showUnrecoverableErrorSnackbar(
                binding.root, event.message.getText(requireContext()), tag = event.tag.toString(),
            )

            is CalculatorViewEvent.ShowRecoverableError -> showRetrySnackbar(
                binding.root, event.message.getText(requireContext()), event.onRetry, tag = event.tag.toString(),
            )

            is CalculatorViewEvent.HideError -> dismissByTag(event.tag.toString())
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: CalculatorScreenParams): CalculatorFragment =
            CalculatorFragment().apply { withArguments(ARG_PARAMS to params) }
    }
}
