/*
 * Hosts the state-selection screen in the buy flow. It injects the fragment, builds a view model
 * that is given the parcelled screen params, and draws a Compose tree inside a view-binding
 * layout. Compose callbacks pass user actions straight to the view model. A separate coroutine
 * collects one-off events while the view is at least STARTED: Error shows an action snackbar and
 * Success dismisses one by tag. onCreate must set the lateinit viewModel before onViewCreated,
 * onResume or a back press use it.
 */
package com.jalveno.app.ui.feature.buy.states.ui

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.utils.withArguments
import com.jalveno.app.ui.feature.buy.states.R
import com.jalveno.app.ui.feature.buy.states.databinding.BuyCountryStatesBinding
import com.jalveno.app.ui.feature.buy.states.ui.compose.BuyCountryStatesRoot
import com.jalveno.app.ui.feature.buy.states.ui.events.BuyCountryStatesEvents
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.utils.prepareWindow

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.launch

import toothpick.Toothpick

internal class BuyCountryStatesFragment :
    RealDestroyFragment(R.layout.buy_country_states),
    BackButtonListener {

    private val binding: BuyCountryStatesBinding by viewBinding {
        BuyCountryStatesBinding.bind(this.requireView())
    }

    /**
     * Read lazily from the arguments. It throws IllegalStateException if the fragment was built
     * without newInstance and so has no params stored.
     */
    private val params: BuyCountryStatesScreenParams by lazy {
        requireArguments().getParcelable<BuyCountryStatesScreenParams>(
            ARG_PARAMS
        ) ?: error("params needed")
    }

    lateinit var viewModel: BuyCountryStatesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()

        // Opens the scope named by scopeName(), or reuses it if it exists, and injects this
        // fragment before super.onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)

        val viewModelTmpClass = BuyCountryStatesViewModel::class.java
        val vmFactory = createViewModelFactoryWithInit(
            scope,
            "tmpViewModelScope",
            viewModelTmpClass
        ) {
            // Binds this screen's params as an instance for the view model this factory creates.
            bind(BuyCountryStatesScreenParams::class.java)
                .toInstance(this@BuyCountryStatesFragment.params)
        }

        // ViewModelProvider keeps one instance per store across configuration changes, so the
        // factory only builds a view model when none exists yet.
        viewModel = ViewModelProvider(this, vmFactory).get(viewModelTmpClass)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackCalculatorScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.requireActivity().prepareWindow()

        setupComposeUi()
        observeUiEvents()
        setupInsets()
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so the launch exits early in that
            // case.
            if (view == null) return@launch
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // starts again. This keeps snackbars off a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    this@BuyCountryStatesFragment.showEvent(it)
                }
            }
        }
    }

    private fun showEvent(event: BuyCountryStatesEvents) {
        when (event) {
            is BuyCountryStatesEvents.Error -> showError(event.errorMessage)
            is BuyCountryStatesEvents.Success -> showSuccess()
        }
    }

    private fun showError(message: String) {
        showActionSnackbar(
            binding.root,
            message
        )
    }

    private fun showSuccess() {
        dismissByTag()
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            ChMainTheme {
                // Recomposes the root each time the view model's state flow emits a new value.
                val state = viewModel.state.collectAsState().value
                BuyCountryStatesRoot(
                    state = state,
                    onStateSelected = viewModel::onCountryStateSelected,
                    onSearch = viewModel::clearSearchText,
                    onBackClick = viewModel::onBackPressed,
                    onSearchTextChanged = viewModel::onSearchTextChanged,
                    onRefresh = viewModel::retryLoading
                )
            }
        }
    }

    private fun setupInsets() {
        binding.root.applyInsetter {
            // Pads all four sides for keyboard, system bars and display cutout so content stays
            // out from under them.
            type(ime = true, navigationBars = true, statusBars = true, displayCutout = true) {
                padding(true, true, true, true)
            }
        }
    }

    companion object {

        fun newInstance(params: BuyCountryStatesScreenParams) =
            BuyCountryStatesFragment().withArguments(
                ARG_PARAMS to params
            )

        /**
         * The same key is used both when storing the params in newInstance and when reading them
         * in params.
         */
        private const val ARG_PARAMS = "ARG_PARAMS"
    }
}
