/*
 * Shows the expired-transaction screen from ExpiredViewModel's state. Two Compose views each read
 * the same uiState: one shows the details with a copy action and the other a new-transaction
 * button, and both stay empty while the state is NotSupported. onCreate injects from the Toothpick
 * scope and builds the view model before any view exists, and onViewCreated then wires the Compose
 * content and event collection to it. Events from eventsFlow are collected only while the view is
 * at least STARTED, and each becomes a toast.
 */
package com.jalveno.app.features.processing.ui.expired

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
import com.jalveno.app.databinding.FragmentProcessingExpiredBinding
import com.jalveno.app.features.processing.ui.expired.compose.ExpiredDetails
import com.jalveno.app.features.processing.ui.shared.compose.ActionButtonBlock
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

class ExpiredFragment : RealDestroyFragment(R.layout.fragment_processing_expired) {

    private val binding by viewBinding(FragmentProcessingExpiredBinding::bind)

    /**
     * Assigned in onCreate; since it is lateinit, reading it before then throws.
     */
    internal lateinit var viewModel: ExpiredViewModel

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // The view may already be destroyed when the coroutine starts
            if (view != null) {
                // Collection stops when the view drops below STARTED and restarts on each return
                // to STARTED, so no events are collected while the screen is stopped.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventsFlow.collect { event ->
                        showEventMessage(event)
                    }
                }
            }
        }
    }

    private fun showEventMessage(event: ExpiredEvent) {
        when (event) {
            ExpiredEvent.TransactionCopied -> {
                val transactionId: String = getString(R.string.Processing_TransactionId)
                val copied: String = getString(R.string.Copied)
                // The message is the two localized strings joined by a single space.
                Toast.makeText(context, "$transactionId $copied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupComposeUi() {
        with(binding) {
            detailsComposeView.setFragmentContent {
                // Each Compose view collects uiState on its own, so each recomposes independently
                // when the state changes.
                val state by viewModel.uiState.collectAsState()

                ChMainTheme {
                    // The state is copied into a local val because a delegated property cannot be
                    // smart-cast to Data.
                    when (val currentState = state) {
                        is ExpiredViewState.Data -> {
                            ExpiredDetails(
                                currentState,
                                { viewModel.onCopyTransactionId() }
                            )
                        }

                        is ExpiredViewState.NotSupported -> Unit
                    }
                }
            }
            buttonComposeView.setFragmentContent {
                val state by viewModel.uiState.collectAsState()

                ChMainTheme {
                    when (state) {
                        is ExpiredViewState.Data -> {
                            ActionButtonBlock(
                                stringResource(id = R.string.Processing_NewTransaction),
                                { viewModel.openExchange() }
                            )
                        }

                        is ExpiredViewState.NotSupported -> Unit
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName: String = scopeName()
        // The scope is opened and injection done before super.onCreate, so injected members are
        // set before the base class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // The factory uses the same scope name. ViewModelProvider hands back the existing
        // ExpiredViewModel when the fragment is recreated for a configuration change.
        val factory = createViewModelFactory(scopeName, ExpiredViewModel::class.java)
        viewModel =
            ViewModelProvider(this, factory).get(ExpiredViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, so a screen show is
        // tracked each time.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls rely on viewModel, which onCreate has already set by this point.
        setupComposeUi()
        observeUiEvents()
    }

}
