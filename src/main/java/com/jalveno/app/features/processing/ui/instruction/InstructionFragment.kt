/*
 * Screen showing processing instructions. It opens a Toothpick scope named by scopeName(), builds
 * InstructionViewModel from that scope, renders the view model's uiState with Compose inside the
 * layout's ComposeView, and turns one-shot InstructionViewEvent values into snackbars. onCreate
 * must run before onViewCreated, because both the Compose content and the event collector read the
 * viewModel field set there. Each QR-code tap opens a bottom sheet that renders a separate
 * qrCodesState flow.
 */
package com.jalveno.app.features.processing.ui.instruction

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.databinding.FragmentProcessingInstructionBinding
import com.jalveno.app.features.processing.ui.instruction.compose.InstructionScreen
import com.jalveno.app.features.processing.ui.instruction.compose.QrCodes
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick

class InstructionFragment : RealDestroyFragment(R.layout.fragment_processing_instruction) {

    /**
     * Filled by Toothpick.inject in onCreate. Its name is passed as the DI scope name for the
     * Compose content.
     */
    @Inject
    lateinit var scope: Scope

    private val binding by viewBinding(FragmentProcessingInstructionBinding::bind)
    internal lateinit var viewModel: InstructionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so the scope field is already set before any
        // base-class code runs during super.onCreate.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // Scoped to this fragment through ViewModelProvider, so the same instance is reused across
        // configuration changes. The factory resolves it from the same scope name used for
        // injection.
        viewModel = ViewModelProvider(
            this,
            createViewModelFactory(scopeName, InstructionViewModel::class.java)
        )[InstructionViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from the background, not only the first
        // display.
        viewModel.onScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()

        observeUiEvents()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            view?.let {
                // Collection runs only while the view lifecycle is at least STARTED. It is
                // cancelled on stop and restarted on the next start. repeatOnLifecycle returns
                // once the view is destroyed, which ends this coroutine.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event -> showUiEvent(event) }
                }
            }
        }
    }

    private fun setupComposeUi() {
        // Toothpick types the scope name as Any, so it is cast to String here.
        binding.composeView.setFragmentContent(diScopeName = scope.name as String) {
            val uiState by viewModel.uiState.collectAsState()
            ChMainTheme {
                // NotSupported deliberately draws nothing.
                when (val uiStateValue = uiState) {
                    is InstructionViewState.Data -> {
                        // A null extra ID is ignored rather than copied. When the timer ends, the
                        // view model refreshes, which can emit a new uiState.
                        InstructionScreen(
                            data = uiStateValue,
                            onAmountClick = viewModel::onCopyAmount,
                            onAddressClick = viewModel::onCopyAddress,
                            onExtraIdClick = { extraId -> extraId?.let(viewModel::onCopyExtraId) },
                            onAddressRefresh = ::openQrCodes,
                            onHorizontalPosition = viewModel::setScreenWidth,
                            onTimerFinished = viewModel::onRefresh,
                            onDetailsClick = viewModel::onCopyTransactionId,
                            onIdkwtdClick = viewModel::onLearnMoreClick,
                        )
                    }

                    is InstructionViewState.NotSupported -> Unit
                }
            }
        }
    }

    private fun openQrCodes() {
        // The view model is told about the tap before the sheet is shown.
        viewModel.onQrCodeClick()
        showAsBottomSheet { _ ->
            val qrCodesState by viewModel.qrCodesState.collectAsState()
            // rememberSaveable keeps the selected QR page across recreation while the sheet is
            // open. Each newly opened sheet starts at page 0.
            var qrCodesIndex by rememberSaveable { mutableStateOf(0) }
            ChMainTheme {
                when (val qrCodesStateValue = qrCodesState) {
                    is InstructionQrCodesViewState.Data -> {
                        QrCodes(
                            data = qrCodesStateValue,
                            page = qrCodesIndex,
                            modifier = Modifier
                                .fillMaxWidth(),
                            onPageChanged = { index -> qrCodesIndex = index }
                        )
                    }

                    is InstructionQrCodesViewState.NotSupported -> Unit
                }
            }
        }
    }

    /**
     * Every event type maps to exactly one snackbar action. The context is required, so this must
     * only run while the fragment is attached, which the STARTED-bound collector ensures.
     */
    private fun showUiEvent(event: InstructionViewEvent) {
        when (event) {
            is InstructionViewEvent.ShowSuccessMessage -> {
                showActionSnackbar(binding.root, event.message.getText(requireContext()))
            }

            is InstructionViewEvent.ShowRecoverableError -> {
                // The snackbar tag is the simple class name of event.tag, so all tags of the same
                // class share one snackbar identity. A later HideError with a tag of that class
                // dismisses it.
                showRetrySnackbar(
                    anchor = binding.root,
                    text = event.message.getText(requireContext()),
                    onRetry = event.onRetry,
                    tag = event.tag::class.java.simpleName,
                )
            }

            is InstructionViewEvent.ShowUnrecoverableError -> {
                showUnrecoverableErrorSnackbar(
                    anchor = binding.root,
                    text = event.message.getText(requireContext()),
                    tag = event.tag::class.java.simpleName,
                )
            }

            is InstructionViewEvent.HideError -> {
                // Uses the same class-name tag scheme as the error snackbars, so it removes
                // whichever error snackbar was shown for that tag class.
                dismissByTag(event.tag::class.java.simpleName)
            }
        }
    }
}
