/*
 * Shows a fiat currency picker whose UI is built in Compose inside a view-based fragment. The
 * screen params come in as a Parcelable argument set by newInstance. They are bound into the
 * Toothpick module given to the view model factory, so the view model gets them by injection.
 * Injection runs in onCreate, before the framework's onCreate. Once the view exists, a collector
 * tied to the view lifecycle calls renderState on each view state emission, and the Compose tree
 * routes user actions back to view model methods.
 */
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
import com.jalveno.app.ui.feature.buy.fiat.currencies.R
import com.jalveno.app.ui.feature.buy.fiat.currencies.databinding.CurrencyFragmentBinding
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.compose.FiatCurrencyRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import com.jalveno.app.utils.withArguments
import com.valsarex.system.utils.prepareWindow
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import toothpick.Toothpick
import toothpick.config.Module

internal class FiatCurrencyFragment : RealDestroyFragment(R.layout.currency_fragment) {

    private val binding by viewBinding(CurrencyFragmentBinding::bind)
    /**
     * Arguments are read only on first access, not at construction.
     */
    private val params by lazy { extractParams() }
    lateinit var viewModel: FiatCurrencyViewModel

    /**
     * A missing argument ends in an IllegalStateException with the message "params needed".
     */
    private fun extractParams(): FiatCurrenciesScreenParams {
        return requireArguments().getParcelable(ARG_PARAMS)
            ?: error("params needed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()
        // The scope is opened, or reused if one with this name already exists, and the fragment's
        // members are injected before super.onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactoryWithInit(
            scope,
            "tmpViewModelScope",
            FiatCurrencyViewModel::class.java,
        ) { bindParams(this) }
        // The provider keeps the instance across configuration changes, so the factory and its
        // params binding take effect only when no instance is stored yet.
        viewModel = ViewModelProvider(this, factory)[FiatCurrencyViewModel::class.java]
    }

    private fun bindParams(module: Module) {
        module.bind(FiatCurrenciesScreenParams::class.java).toInstance(params)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen.
        viewModel.onSearchFocused()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().prepareWindow()
        observeUiState()
    }

    private fun renderState() {
        binding.composeView.setFragmentContent {
            ChTheme {
                // The state is collected again inside Compose, so the UI recomposes on each new
                // value.
                val uiState by viewModel.viewState.collectAsState()
                FiatCurrencyRoot(
                    state = uiState,
                    onItemClick = viewModel::onSelect,
                    onSearchClick = viewModel::clearSearchText,
                    onBackClick = viewModel::onBackPressed,
                    onSearchSubmitted = viewModel::setSearchText,
                    onRefreshClick = viewModel::onRetry,
                )
            }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // The guard is needed because viewLifecycleOwner throws when the fragment has no view.
            if (view == null) return@launch
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                viewModel.viewState.collect {
                    renderState()
                }
            }
        }
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * The params are stored under ARG_PARAMS, where extractParams reads them back.
         */
        fun newInstance(params: FiatCurrenciesScreenParams): FiatCurrencyFragment {
            return FiatCurrencyFragment().withArguments(
                ARG_PARAMS to params,
            )
        }
    }

}
