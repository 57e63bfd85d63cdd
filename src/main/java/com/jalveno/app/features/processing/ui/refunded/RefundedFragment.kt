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

    private lateinit var viewModel: RefundedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory(scopeName, RefundedViewModel::class.java))
            .get(RefundedViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.detailsComposeView.setFragmentContent {
            val uiState by viewModel.uiState.collectAsState()
            ChMainTheme {
                when (val state = uiState) {
                    is RefundedViewState.Data -> RefundedDetails(
                        data = state,
                        onTransactionIdClick = viewModel::copyTransactionId,
                        onInputHashClick = viewModel::openInputAddress,
                        onOutputHashClick = viewModel::openOutputAddress,
                    )

                    is RefundedViewState.NotSupported -> Unit
                }
            }
        }
        binding.buttonComposeView.setFragmentContent {
            val uiState by viewModel.uiState.collectAsState()
            ChMainTheme {
                if (uiState is RefundedViewState.Data) {
                    ActionButtonBlock(
                        text = stringResource(R.string.Processing_NewTransaction),
                        onClick = viewModel::openExchange,
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        RefundedEvent.TransactionCopied -> Toast.makeText(
                            context,
                            "${getString(R.string.Processing_TransactionId)} ${getString(R.string.Copied)}",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
    }
}
