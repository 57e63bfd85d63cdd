package com.jalveno.app.ui.feature.buy.fiat.currencies.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.withArgs
import com.jalveno.app.ui.feature.buy.fiat.currencies.R
import com.jalveno.app.ui.feature.buy.fiat.currencies.databinding.CurrencyFragmentBinding
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.compose.FiatCurrencyRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.utils.applyEdgeToEdge
import db.c_2
import eb.a_2
import kotlinx.coroutines.launch
import mb0.l_2
import nb0.b_2

internal class FiatCurrencyFragment : RealDestroyFragment(R.layout.currency_fragment) {

    private val binding by c_2.e(
        this,
        { fragment: FiatCurrencyFragment -> CurrencyFragmentBinding.bind(fragment.requireView()) },
        a_2.a(),
    )
    /**
     * Lazy, so the arguments are read only when bindParams first needs them during view model
     * creation.
     */
    private val params by lazy { extractParams() }
    lateinit var viewModel: FiatCurrencyViewModel

    private fun extractParams(): FiatCurrenciesScreenParams {
        // Arguments must come from newInstance; without them this throws IllegalStateException.
        return requireArguments().getParcelable(ARG_PARAMS)
            ?: error("params needed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()
        l_2.b(this, l_2.d(scope))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactoryWithInit(
            scope,
            "tmpViewModelScope",
            FiatCurrencyViewModel::class.java,
            ::bindParams,
        )
        viewModel = ViewModelProvider(this, factory)[FiatCurrencyViewModel::class.java]
    }

    private fun bindParams(module: b_2) {
        module.a(FiatCurrenciesScreenParams::class.java).c(params)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only the first
        // display.
        viewModel.onSearchFocused()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().applyEdgeToEdge()
        observeUiState()
    }

    private fun renderState() {
        binding.composeView.setFragmentContent {
            ChTheme { _ ->
                val uiState by viewModel.viewState.collectAsState()
                FiatCurrencyRoot(
                    screenState = uiState,
                    onSelect = viewModel::onSelect,
                    onClose = viewModel::onClearSearchText,
                    onBack = viewModel::onBackPressed,
                    onQueryChanged = viewModel::onChangeSearchText,
                    onRetry = viewModel::onSwipeRefresh,
                )
            }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws IllegalStateException when there is no view, so the
            // coroutine quits if the view is already gone when it starts.
            if (view == null) return@launch
            // Collection stops when the view drops below STARTED and starts again from the current
            // state on each return to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // Each emission sets the Compose content again; inside it, collectAsState reads
                // viewState on its own.
                viewModel.viewState.collect {
                    renderState()
                }
            }
        }
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: FiatCurrenciesScreenParams): FiatCurrencyFragment {
            return withArgs(
                FiatCurrencyFragment(),
                ARG_PARAMS to params,
            )
        }
    }

}
