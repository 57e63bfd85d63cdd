/*
 * Shows the failed-processing screen: it injects dependencies from the fragment's Toothpick scope,
 * gets a FailedViewModel, and draws two Compose views from its uiState. The details view shows
 * transaction data with copy and see-hash actions, and the button view shows a contact-support
 * action; both draw nothing for NotSupported. One-off events from viewModel.events are collected
 * while the view is started and turned into a toast. onResume asks the view model to log each time
 * the screen is shown.
 */
package com.jalveno.app.features.processing.ui.failed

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
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.databinding.FragmentProcessingFailedBinding
import com.jalveno.app.features.processing.ui.failed.compose.FailedDetails
import com.jalveno.app.features.processing.ui.shared.compose.ActionButtonBlock
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import toothpick.Toothpick

internal class FailedFragment : RealDestroyFragment(R.layout.fragment_processing_failed) {

    private val binding: FragmentProcessingFailedBinding
            by viewBinding(FragmentProcessingFailedBinding::bind)

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: FailedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs; the same scope name is used later to build the view model
        // factory.
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scopeName, FailedViewModel::class.java)
        // Passing this as the owner scopes the view model to this fragment, so the same instance
        // is returned across configuration changes.
        viewModel = ViewModelProvider(this, factory).get(FailedViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen or app logs another show.
        viewModel.logScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()
        observeUiEvents()
    }

    private fun setupComposeUi() {
        binding.detailsComposeView.setFragmentContent {
            // Each compose view collects uiState on its own, and both recompose from the same
            // state value when it changes.
            val uiState by viewModel.uiState.collectAsState()

            ChMainTheme {
                when (val state = uiState) {
                    is FailedViewState.Data -> {
                        FailedDetails(
                            data = state,
                            onTransactionIdClick = { viewModel.copyTransactionId() },
                            onSeeHashClick = { viewModel.openHashInCustomTab() }
                        )
                    }

                    is FailedViewState.NotSupported -> {
                    }
                }
            }
        }
        // Holds the contact-support button, which is shown only in the Data state.
        binding.buttonComposeView.setFragmentContent {
            val uiState by viewModel.uiState.collectAsState()

            ChMainTheme {
                when (uiState) {
                    is FailedViewState.Data -> {
                        ActionButtonBlock(
                            text = stringResource(R.string.Processing_ContactSupport),
                            onClick = { viewModel.openSupport() }
                        )
                    }

                    is FailedViewState.NotSupported -> {
                    }
                }
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // Collect only while the fragment still has a view
            if (view != null) {
                // Collection starts each time the view lifecycle reaches STARTED and is cancelled
                // when it drops below that or the view is destroyed.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { handleUiEvent(it) }
                }
            }
        }
    }

    private fun handleUiEvent(event: FailedEvent) {
        when (event) {
            FailedEvent.TransactionCopied -> {
                val transactionId = getString(R.string.Processing_TransactionId)
                val copied = getString(R.string.Copied)
                // Joins the two localized strings with a single space to form one short toast.
                Toast.makeText(context, "$transactionId $copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
