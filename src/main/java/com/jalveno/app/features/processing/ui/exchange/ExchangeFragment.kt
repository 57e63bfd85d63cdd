/*
 * Hosts the exchange step as Compose content inside an XML layout. onCreate injects through a
 * Toothpick scope and gets ExchangeViewModel from a factory tied to that scope. onViewCreated then
 * draws uiState and starts collecting one-off events, which become toasts. onResume reports each
 * showing of the screen. Badge taps notify the view model and open a bottom sheet that reads the
 * same uiState.
 */
package com.jalveno.app.features.processing.ui.exchange

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.compose.ui_kit.badges.BadgesBottomSheet
import com.jalveno.app.databinding.FragmentProcessingExchangeBinding
import com.jalveno.app.features.processing.ui.exchange.compose.ExchangeScreen
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName

import kotlinx.coroutines.launch

import toothpick.Toothpick

class ExchangeFragment :
    RealDestroyFragment(R.layout.fragment_processing_exchange) {
    private val binding: FragmentProcessingExchangeBinding by viewBinding(FragmentProcessingExchangeBinding::bind)

    /**
     * Assigned in onCreate, which runs before onViewCreated and onResume, so both can use it; any
     * earlier access throws.
     */
    internal lateinit var viewModel: ExchangeViewModel

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so collection is skipped in that
            // case.
            if (view != null) {
                // Collects only while the view is at least STARTED; it cancels on stop and
                // restarts on start, so events are not shown in the background.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect {
                        showEvent(it)
                    }
                }
            }
        }
    }

    private fun showEvent(event: ExchangeEvent) {
        when (event) {
            ExchangeEvent.TransactionCopied -> {
                // Joins two string resources with one space to form the toast text.
                val transactionIdCopied =
                    "${
                        getString(R.string.Processing_TransactionId)
                    } ${getString(R.string.Copied)}"
                Toast.makeText(context, transactionIdCopied, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            val uiState by viewModel.uiState.collectAsState()
            ChMainTheme {
                // NotSupported draws nothing, so the view stays blank.
                when (val value = uiState) {
                    is ExchangeViewState.Data ->
                        ExchangeScreen(
                            data = value,
                            onDetailsClick = { viewModel.onCopyTransactionId() },
                            onSeeHashClick = { viewModel.onHashClick() },
                            onBadgeClick = ::showBadgesBottomSheet
                        )

                    is ExchangeViewState.NotSupported -> Unit
                }
            }
        }
    }

    private fun showBadgesBottomSheet() {
        viewModel.onTooltipClick()
        // The sheet collects uiState itself, so its badge list follows later state changes; if the
        // state is not Data or badges is null, it has no content.
        showAsBottomSheet { _ ->
            val uiState by viewModel.uiState.collectAsState()
            val badges = (uiState as? ExchangeViewState.Data)?.badges

            badges?.also { items ->
                ChMainTheme {
                    BadgesBottomSheet(items)
                }
            }
        }
    }

    private fun onViewReady() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, and the same scope name is passed to the view
        // model factory below, so both resolve from one scope.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        val vmFactory = createViewModelFactory(scopeName, ExchangeViewModel::class.java)
        // Scoped to this fragment, so a recreated fragment gets the same view model instance back.
        viewModel = ViewModelProvider(this, vmFactory).get(ExchangeViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the background is reported again.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is set before events are collected; both need the view, which exists only from
        // this callback on.
        setupComposeUi()
        observeUiEvents()
        onViewReady()
    }

}
