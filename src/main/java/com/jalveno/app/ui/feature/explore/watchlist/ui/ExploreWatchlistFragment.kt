package com.jalveno.app.ui.feature.explore.watchlist.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.ui.feature.explore.watchlist.R
import com.jalveno.app.ui.feature.explore.watchlist.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.watchlist.ui.compose.exploreWatchlistRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.getScopeName
import db.c_2
import eb.a_2
import f3.a0_2
import javax.inject.Inject
import mb0.h_2
import mb0.l_2

/**
 * Needs the scope named by getScopeName to be open before onCreate runs.
 */
internal class ExploreWatchlistFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    companion object {
        fun newInstance() = ExploreWatchlistFragment()
    }

    @field:Inject
    internal lateinit var scope: h_2

    internal lateinit var viewModel: ExploreWatchlistViewModel

    private val binding by c_2.e(
        this,
        { fragment: ExploreWatchlistFragment -> FragmentComposeViewBinding.bind(fragment.requireView()) },
        a_2.a()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = getScopeName()
        // Injects this fragment's fields from the scope opened under its name.
        l_2.b(this, l_2.d(scopeName))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scopeName, ExploreWatchlistViewModel::class.java)
        // Owned by this fragment, so the same view model is returned across configuration changes.
        viewModel = ViewModelProvider(this, factory)[ExploreWatchlistViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen tracks another show.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }

    private fun setupComposeUi() {
        // The cast throws if scope.name is not a String.
        binding.composeView.setDIScopeContent(scope.name as String) { composeContent() }
    }

    @Composable
    private fun composeContent() {
        // Kept across recompositions, so the same instance is reused.
        val state = remember { a0_2() }
        ChMainTheme { isInternetEnabled ->
            composeScreen(state, isInternetEnabled)
        }
    }

    @Composable
    private fun composeScreen(state: a0_2, isInternetEnabled: Boolean) {
        // Each uiState emission triggers recomposition with the new value.
        val mainState by viewModel.uiState.collectAsState()

        // Keyed on viewModel, so exploreWatchlistRoot gets the same callback references on every
        // recomposition until viewModel changes.
        val onCoinClick = remember(viewModel) { viewModel::onClickCoin }
        val onDeleteCoin = remember(viewModel) { viewModel::onRemoveCoin }
        val onRefresh = remember(viewModel) { viewModel::onSwipeRefresh }
        val onPeriodChange = remember(viewModel) { viewModel::onChangePeriod }
        val onSearchTextChange = remember(viewModel) { viewModel::onSearchTextChange }
        val onClearSearch = remember(viewModel) { viewModel::onSearchTextClear }
        val onBack = remember(viewModel) { viewModel::onExit }
        val onAuth = remember(viewModel) { viewModel::onStartAuth }
        val onAddCoins = remember(viewModel) { viewModel::onClickAddCoins }
        val onOpenCoins = remember(viewModel) { viewModel::onSearchInAllCrypto }

        exploreWatchlistRoot(
            state = mainState,
            scrollState = state,
            onCoinClick = onCoinClick,
            onDeleteCoin = onDeleteCoin,
            onRefresh = onRefresh,
            onPeriodChange = onPeriodChange,
            onSearchTextChange = onSearchTextChange,
            onClearSearch = onClearSearch,
            onBack = onBack,
            onAuth = onAuth,
            onAddCoins = onAddCoins,
            onOpenCoins = onOpenCoins,
        )
    }

}
