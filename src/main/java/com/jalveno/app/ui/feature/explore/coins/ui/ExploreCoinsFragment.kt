/*
 * Hosts the coin-exploring screen as Compose content inside a fragment whose screen parameters
 * come from its arguments. onCreate injects the fragment through Toothpick and builds the view
 * model with a factory whose module binds those parameters. onViewCreated then sets up the Compose
 * tree, which reads the view model's state and query flows and forwards user actions back to it.
 * Keyboard and focus events from the view model are collected only while the lifecycle is at least
 * STARTED.
 */
package com.jalveno.app.ui.feature.explore.coins.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.flowWithLifecycle
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.utils.withArguments
import com.jalveno.app.ui.feature.explore.coins.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.coins.ui.compose.ExploreCoinsMainRoot
import com.jalveno.app.ui.feature.explore.coins.utils.isEnabled
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import toothpick.Toothpick
import toothpick.config.Module

class ExploreCoinsFragment : RealDestroyFragment(R.layout.fragment_compose_view) {
    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Stores params under ARG_PARAMS so extractParams can read them back after the fragment is
         * recreated from its arguments.
         */
        fun newInstance(params: ExploreCoinsScreenParams): ExploreCoinsFragment {
            return ExploreCoinsFragment().withArguments(
                ARG_PARAMS to params
            )
        }
    }
    
    private val binding by viewBinding(FragmentComposeViewBinding::bind)
    /**
     * Lazy, so the arguments are first read when the factory's init lambda calls bindParams. It
     * throws if ARG_PARAMS is absent.
     */
    private val params by lazy { extractParams() }
    
    internal lateinit var viewModel: ExploreCoinsViewModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection happens before super.onCreate, so injected members are already set when the
        // base class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        
        // The init lambda runs on a Toothpick Module and adds the params binding, so the view
        // model can receive ExploreCoinsScreenParams by injection.
        val factory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            ExploreCoinsViewModel::class.java
        ) { bindParams(params) }
        
        // The ViewModelProvider is owned by this fragment, so a configuration change returns the
        // same view model instead of creating a new one.
        viewModel = androidx.lifecycle.ViewModelProvider(
            this,
            factory
        )[ExploreCoinsViewModel::class.java]
    }
    
    override fun onResume() {
        super.onResume()
        viewModel.logScreenShow()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupComposeUi()
        // Runs on every view creation, including when the fragment returns from the back stack.
        // The fragment's own onResume only logs the screen show.
        viewModel.onResume()
    }
    
    private fun setupComposeUi() {
        // When isEnabled is true, taps go to the empty ignoreCoinClick. Otherwise they reach
        // viewModel.onCoinClick.
        val onCoinClick = if (isEnabled) {
            ::ignoreCoinClick
        } else {
            viewModel::onCoinClick
        }
        
        binding.composeView.setFragmentContent {
            setupComposeContent(onCoinClick)
        }
    }
    
    private fun ignoreCoinClick(coinId: String) {
    }
    
    @Composable
    private fun setupComposeContent(onCoinClick: (String) -> Unit) {
        // The FocusRequester is remembered so the same instance is shared by the event handler and
        // the search field across recompositions.
        val searchState = androidx.compose.runtime.remember {
            FocusRequester()
        }
        
        val keyboardController = LocalSoftwareKeyboardController.current
        // Each new value from either state flow triggers recomposition, and setupMainContent then
        // receives it.
        val viewState = viewModel.viewStateFlow.collectAsState().value
        val searchQuery = viewModel.getSearchQueryFlow().collectAsState().value
        val events = viewModel.events
        
        val lifecycleOwner = LocalLifecycleOwner.current
        
        // Keyed on keyboardController, so a new controller produces a new collector. Because the
        // collector is also a LaunchedEffect key, this restarts collection.
        val eventCollector = androidx.compose.runtime.remember(keyboardController) {
            FlowCollector<ExploreCoinsEvent> { event ->
                when (event) {
                    is ExploreCoinsEvent.StartInput -> {
                        keyboardController?.show()
                        // The keyboard is shown before focus is requested on the search field
                        // bound to searchState.
                        searchState.requestFocus()
                    }
                }
            }
        }
        
        // Collects the events only while the lifecycle is at least STARTED
        androidx.compose.runtime.LaunchedEffect(lifecycleOwner, eventCollector) {
            // Launched in the effect's scope, so collection ends when this composition leaves and
            // restarts with the current owner and collector.
            launch {
                events
                    .flowWithLifecycle(lifecycleOwner.lifecycle, androidx.lifecycle.Lifecycle.State.STARTED)
                    .collect(eventCollector)
            }
        }
        
        ChMainTheme {
            setupMainContent(viewState, searchQuery, searchState, onCoinClick)
        }
    }
    
    @Composable
    private fun setupMainContent(
        state: ExploreCoinsViewState,
        query: String,
        searchState: FocusRequester,
        onCoinClick: (String) -> Unit
    ) {
        ExploreCoinsMainRoot(
            state = state,
            searchQuery = query,
            focusRequester = searchState,
            onCoinClick = onCoinClick,
            onRefresh = viewModel::refreshCoins,
            onChangePeriod = viewModel::cyclePeriod,
            onLoadMore = viewModel::loadMoreCoins,
            onQueryChange = viewModel::onSearchTextChange,
            onSearch = viewModel::clearSearch,
            onBack = viewModel::navigateBack,
            onSearchInAll = viewModel::openCoinsCategory
        )
    }
    
    /**
     * The params instance is bound as-is, so every injection of ExploreCoinsScreenParams in that
     * module receives this same object.
     */
    private fun Module.bindParams(params: ExploreCoinsScreenParams) {
        bind(ExploreCoinsScreenParams::class.java)
            .toInstance(params)
    }
    
    private fun extractParams(): ExploreCoinsScreenParams {
        val bundle = requireArguments()
        // API 33 added the typed getParcelable. Older versions use the deprecated form, and the
        // safe cast turns a wrong type into null.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARG_PARAMS, ExploreCoinsScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARG_PARAMS) as? ExploreCoinsScreenParams
        }
        // Both a missing entry and a failed cast end here with an IllegalStateException.
        return params ?: error("params needed")
    }
}
