/*
 * Shows a refunded transaction in two Compose areas fed by one view model: a details block and a
 * new-exchange button. onCreate opens the dependency scope, injects into it and gets the view
 * model from a factory built with the same scope name. onViewCreated then sets up the Compose
 * content and starts collecting one-shot events. Each area collects uiState on its own and draws
 * nothing for the NotSupported state. Clicks go straight to view model methods, and the copy event
 * comes back as a toast.
 */
package com.jalveno.app.features.processing.ui.refunded

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.databinding.FragmentProcessingRefundedBinding
import com.jalveno.app.features.processing.ui.refunded.compose.RefundedDetails
import com.jalveno.app.features.processing.ui.shared.compose.ActionButtonBlock
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

/**
 * The transaction was refunded: its details and a button to start a new exchange.
 */
internal class RefundedFragment : RealDestroyFragment(R.layout.fragment_processing_refunded) {

    private val binding by viewBinding(FragmentProcessingRefundedBinding::bind)

    /**
     * Set in onCreate, so every later callback expects it to be assigned already.
     */
    internal lateinit var viewModel: RefundedViewModel

    /**
     * The coroutine runs on the fragment's lifecycleScope but collects only while the view's
     * lifecycle is at least STARTED, so events are handled only while the screen is visible.
     */
    private fun observeUiEvents() {
        lifecycleScope.launch {
            // If there is no view when the coroutine starts, nothing is collected at all.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event ->
                        showEventMessage(event)
                    }
                }
            }
        }
    }

    private fun showEventMessage(event: RefundedEvent) {
        when (event) {
            RefundedEvent.TransactionCopied -> {
                // The toast text is the two strings joined by one space: the transaction id label,
                // then the copied word.
                val transactionId: String = getString(R.string.Processing_TransactionId)
                val copied: String = getString(R.string.Copied)
                Toast.makeText(context, "$transactionId $copied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupComposeUi() {
        with(binding) {
            detailsComposeView.setFragmentContent {
                // Each new uiState value recomposes this area; the button area below keeps its own
                // collection of the same flow.
                val state by viewModel.uiState.collectAsState()

                ChMainTheme {
                    when (val currentState = state) {
                        is RefundedViewState.Data -> {
                            RefundedDetails(
                                data = currentState,
                                onTransactionIdClick = viewModel::copyTransactionId,
                                onInputHashClick = viewModel::openInputAddress,
                                onOutputHashClick = viewModel::openOutputAddress,
                            )
                        }

                        is RefundedViewState.NotSupported -> Unit
                    }
                }
            }
            buttonComposeView.setFragmentContent {
                val state by viewModel.uiState.collectAsState()

                ChMainTheme {
                    when (state) {
                        is RefundedViewState.Data -> {
                            ActionButtonBlock(
                                stringResource(id = R.string.Processing_NewTransaction),
                                { viewModel.openExchange() }
                            )
                        }

                        is RefundedViewState.NotSupported -> Unit
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and injected before super.onCreate and before the factory is built,
        // and the factory is given the same scope name.
        val scopeName: String = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scopeName, RefundedViewModel::class.java)
        viewModel =
            ViewModelProvider(this, factory).get(RefundedViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to the screen logs it again.
        viewModel.logScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()
    }
}
