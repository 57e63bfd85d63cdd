/*
 * Shows the screen for a finished processing run. onCreate injects the fragment from a Toothpick
 * scope and builds FinishedViewModel with a factory for that same scope. onViewCreated then fills
 * two Compose views, the details and the new-transaction button, from the model's viewState, and
 * starts collecting one-off events. Each event shows or dismisses a snackbar, and ErrorTag
 * subclass names are the snackbar tags. Every onResume reports the screen as shown and every
 * onPause calls onCloseClick, so both fire again each time the fragment goes to the background and
 * comes back.
 */
package com.jalveno.app.features.processing.ui.finished

import com.jalveno.app.base.resources.asString
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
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
import com.jalveno.app.compose.ui_kit.badges.BadgesBottomSheet
import com.jalveno.app.databinding.FragmentProcessingFinishedBinding
import com.jalveno.app.features.processing.ui.finished.compose.FinishedDetails
import com.jalveno.app.features.processing.ui.shared.compose.ActionButtonBlock
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

class FinishedFragment :
    RealDestroyFragment(R.layout.fragment_processing_finished) {

    /**
     * Bound to the fragment's view by the delegate, so it is usable only while the view exists.
     */
    private val binding: FragmentProcessingFinishedBinding by viewBinding(FragmentProcessingFinishedBinding::bind)
    /**
     * Assigned in onCreate, and every other method reads it, so any use before onCreate throws.
     */
    internal lateinit var viewModel: FinishedViewModel

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // If there is no view yet, viewLifecycleOwner would throw, so collection is skipped.
            if (view == null) return@launch
            // Collection is cancelled whenever the view drops below STARTED and restarts on the
            // next start, so snackbars are only shown on a visible view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    handleEvent(it)
                }
            }
        }
    }

    private fun handleEvent(event: FinishedViewEvent) {
        when (event) {
            is FinishedViewEvent.ShowSuccessMessage -> {
                this.showActionSnackbar(binding.root, requireContext().asString(event.message), iconId = null)
            }
            is FinishedViewEvent.ShowRecoverableError -> {
                // The retry action is the event's own callback, and the tag lets a later HideError
                // with the same ErrorTag subclass dismiss this snackbar.
                this.showRetrySnackbar(
                    binding.root,
                    requireContext().asString(event.message),
                    event.onRetry,
                    tag = event.tag.className
                )
            }
            is FinishedViewEvent.ShowUnrecoverableError -> {
                this.showUnrecoverableErrorSnackbar(
                    binding.root,
                    requireContext().asString(event.message),
                    tag = event.tag.className
                )
            }
            is FinishedViewEvent.HideError -> {
                // Dismisses by the same subclass-name string used when the error snackbar was
                // shown, so the tags on both sides must come from the same subclass.
                dismissByTag(event.tag.className)
            }
        }
    }

    private fun setupComposeUi(viewModel: FinishedViewModel) {
        binding.detailsComposeView.setFragmentContent {
            composeMainContent(viewModel)
        }

        binding.buttonComposeView.setFragmentContent {
            composeBottomContent(viewModel)
        }
    }

    @Composable
    private fun composeMainContent(viewModel: FinishedViewModel) {
        // collectAsState recomposes this content on every new viewState value.
        val viewState = viewModel.viewState.collectAsState()

        ChMainTheme {
            composeFinishedState(
                status = viewState
            )
        }
    }

    @Composable
    private fun composeFinishedState(
        status: State<FinishedViewState>
    ) {
        val currentStatus = status.value

        // Any state other than Data renders nothing, so the details stay empty until data arrives.
        if (currentStatus is FinishedViewState.Data) {
            FinishedDetails(
                data = currentStatus,
                onTransactionIdClick = viewModel::onCopyTransactionId,
                onInputHashClick = viewModel::onInputAddressClick,
                onOutputHashClick = viewModel::onOutputAddressClick,
                onFeedbackClose = viewModel::onPositiveFeedbackLeft,
                onBadgesClick = this::showBadgesBottomSheet
            )
        }
    }

    @Composable
    private fun composeBottomContent(viewModel: FinishedViewModel) {
        val viewState = viewModel.viewState.collectAsState()

        ChMainTheme {
            composeActionButton(
                status = viewState
            )
        }
    }

    @Composable
    private fun composeActionButton(
        status: State<FinishedViewState>
    ) {
        val currentStatus = status.value

        // The button is also shown only for Data, so it appears at the same time as the details.
        if (currentStatus is FinishedViewState.Data) {
            ActionButtonBlock(
                text = stringResource(R.string.Processing_NewTransaction),
                onClick = this::startNewTransaction
            )
        }
    }

    private fun startNewTransaction() {
        viewModel.onExchangeClick()
    }

    private fun showBadgesBottomSheet() {
        // The tooltip click is reported first, then the sheet is opened.
        viewModel.onTooltipClick()

        this.showAsBottomSheet { _ ->
            composeBadgesSheet()
        }
    }

    @Composable
    private fun composeBadgesSheet() {
        val viewState = viewModel.viewState.collectAsState()
        // The sheet reads the current state itself instead of taking badges as an argument, so it
        // follows later state changes.
        val status = viewState.value as? FinishedViewState.Data
        // If the state is not Data or badges is null, the composable returns early and the sheet
        // draws nothing.
        val badges = status?.badges ?: return

        ChMainTheme {
            BadgesBottomSheet(badges)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // The scope is opened and injected before super.onCreate, and the same scopeName is reused
        // for the ViewModel factory below.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // The provider is keyed to this fragment, so the same FinishedViewModel instance is
        // returned across configuration changes.
        viewModel = ViewModelProvider(this, createViewModelFactory(scopeName, FinishedViewModel::class.java)).get(FinishedViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose views come from the binding, which needs the inflated view, so setup runs
        // here rather than in onCreate.
        setupComposeUi(viewModel)
        observeUiEvents()
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, including when the app is only sent to the background.
        viewModel.onCloseClick()
    }

    override fun onResume() {
        super.onResume()

        viewModel.onScreenShown()
    }
}
