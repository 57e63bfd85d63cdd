/*
 * Hosts the watchlist screen as Compose content inside a fragment layout. On creation it injects
 * itself from a Toothpick scope named after the fragment, then gets its view model from a factory
 * built for that same scope name. Once the view exists it sets Compose content that collects the
 * view model's UI state and sends each user action to a view model method. Each resume reports a
 * screen show.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.explore.watchlist.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.watchlist.ui.compose.ExploreWatchlistRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

internal class ExploreWatchlistFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    companion object {
        fun newInstance() = ExploreWatchlistFragment()
    }

    @field:Inject
    internal lateinit var scope: Scope

    /**
     * Assigned in onCreate. Reading it earlier throws an UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: ExploreWatchlistViewModel

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same name is used for injection and for the view model factory, so both resolve from
        // one scope.
        val scopeName = scopeName()
        // Injects this fragment's fields from the scope opened under its name.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        // Injection runs before super.onCreate, so scope is set before any later lifecycle step
        // reads it.
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scopeName, ExploreWatchlistViewModel::class.java)
        // The provider is tied to this fragment, so the same view model survives configuration
        // changes.
        viewModel = ViewModelProvider(this, factory)[ExploreWatchlistViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen reports another show.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }

    private fun setupComposeUi() {
        // scope.name is cast to String, and the cast throws if the scope was opened under a name
        // of another type.
        binding.composeView.setFragmentContent(scope.name as String) { composeContent() }
    }

    @Composable
    private fun composeContent() {
        // remember keeps one FocusRequester across recompositions.
        val state = remember { FocusRequester() }
        ChMainTheme { isInternetEnabled ->
            composeScreen(state, isInternetEnabled)
        }
    }

    @Composable
    private fun composeScreen(state: FocusRequester, isInternetEnabled: Boolean) {
        // Each new uiState value triggers recomposition with the latest state.
        val mainState by viewModel.uiState.collectAsState()

        // Keying remember on viewModel keeps each callback reference stable, so recompositions
        // pass the same function objects to ExploreWatchlistRoot.
        val onCoinClick = remember(viewModel) { viewModel::onCoinClick }
        val onDeleteCoin = remember(viewModel) { viewModel::toggleWatchlistCoin }
        val onRefresh = remember(viewModel) { viewModel::refreshWatchlist }
        val onPeriodChange = remember(viewModel) { viewModel::switchPeriod }
        val onSearchTextChange = remember(viewModel) { viewModel::setSearchText }
        val onClearSearch = remember(viewModel) { viewModel::clearSearch }
        val onBack = remember(viewModel) { viewModel::navigateBack }
        val onAuth = remember(viewModel) { viewModel::openAuthFlow }
        val onAddCoins = remember(viewModel) { viewModel::openExploreCoins }
        val onOpenCoins = remember(viewModel) { viewModel::openWatchlistCoins }

        ExploreWatchlistRoot(
            state = mainState,
            focusRequester = state,
            onCoinClick = onCoinClick,
            onRemoveCoin = onDeleteCoin,
            onRefresh = onRefresh,
            onPeriodClick = onPeriodChange,
            onSearchChanged = onSearchTextChange,
            onSearchClear = onClearSearch,
            onBack = onBack,
            onAuthClick = onAuth,
            onAddCoin = onAddCoins,
            onRetry = onOpenCoins,
        )
    }

}
