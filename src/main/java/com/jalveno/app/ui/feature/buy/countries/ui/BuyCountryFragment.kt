/*
 * Hosts the country list of the buy flow as a Compose screen inside a view-based fragment and
 * forwards every user action and the back button to BuyCountryViewModel. In onCreate it injects
 * the fragment through Toothpick, then builds the ViewModel with a factory that binds the screen
 * params given to newInstance. Once the view exists, it renders the ViewModel state, collects
 * one-off events to show or dismiss snackbars, and pads the root for system insets. The ViewModel
 * is the only shared state and must be created in onCreate before any view callback uses it.
 */
package com.jalveno.app.ui.feature.buy.countries.ui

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
import com.jalveno.app.ui.feature.buy.countries.R
import com.jalveno.app.ui.feature.buy.countries.databinding.BuyCountriesBinding
import com.jalveno.app.ui.feature.buy.countries.ui.compose.BuyCountriesRoot
import com.jalveno.app.ui.feature.buy.countries.ui.events.BuyCountriesEvents
import com.valsarex.system.base.RealDestroyFragment
import com.jalveno.app.utils.withArguments
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.utils.prepareWindow
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import toothpick.Toothpick

internal class BuyCountryFragment : RealDestroyFragment(R.layout.buy_countries), BackButtonListener {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BuyCountryViewModel


    private val binding by viewBinding(BuyCountriesBinding::bind)

    /**
     * Read lazily on first use, which is the factory block in onCreate; a missing key throws, and
     * requireArguments throws if there are no arguments at all.
     */
    private val params: BuyCountriesScreenParams by lazy {
        requireArguments().getParcelable<BuyCountriesScreenParams>("ARG_PARAMS")
            ?: throw IllegalStateException("params needed")
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        // The init block binds the params instance so the ViewModel's scope can supply them;
        // ViewModelProvider reuses an existing ViewModel, so the factory only builds one when none
        // is stored yet.
        val factory = createViewModelFactoryWithInit(scope, "tmpViewModelScope", BuyCountryViewModel::class.java) {
            bind(BuyCountriesScreenParams::class.java).toInstance(params)
        }
        viewModel = ViewModelProvider(this, factory).get(BuyCountryViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen tracks the show again.
        viewModel.trackCalculatorScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().prepareWindow()
        setupComposeUi()
        observeUiEvents()
        setupInsets()
    }

    // Collects one-off events only while the view lifecycle is at least STARTED.
    private fun observeUiEvents() {
        lifecycleScope.launch {
            // lifecycleScope belongs to the fragment, so the check avoids viewLifecycleOwner
            // throwing when there is no view; repeatOnLifecycle cancels collection below STARTED
            // and restarts it when the view is STARTED again.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event ->
                        handleEvent(event)
                    }
                }
            }
        }
    }

    private fun handleEvent(event: BuyCountriesEvents) {
        when (event) {
            is BuyCountriesEvents.Error -> showActionSnackbar(binding.root, event.errorMessage)
            is BuyCountriesEvents.Success -> dismissByTag()
        }
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            ChMainTheme {
                BuyCountriesRoot(
                    state = viewModel.state.collectAsState().value,
                    onCountryClick = viewModel::onCountrySelected,
                    onSearchClearClick = viewModel::clearSearchText,
                    onBackClick = viewModel::onBackPressed,
                    onSearchTextChange = viewModel::setSearchText,
                    onRefresh = viewModel::reload
                )
            }
        }
    }

    private fun setupInsets() {
        binding.root.applyInsetter {
            // Combines IME, bar and cutout insets, so the content is pushed clear of the keyboard
            // as well as the system bars.
            type(ime = true, navigationBars = true, statusBars = true, displayCutout = true) {
                padding(left = true, top = true, right = true, bottom = true)
            }
        }
    }

    companion object {
        fun newInstance(params: BuyCountriesScreenParams): BuyCountryFragment {
            // The key must match the one read by params.
            return BuyCountryFragment().withArguments("ARG_PARAMS" to params)
        }
    }
}
