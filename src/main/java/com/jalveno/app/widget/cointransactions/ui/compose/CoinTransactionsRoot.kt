/*
 * Shows the coin transactions widget for one set of widget params. In inspection mode it uses a
 * preview view model; otherwise it builds one through a factory whose DI scope has the params
 * bound. It then collects the view model's state into the screen, forwards lifecycle start and
 * resume to it, and hands its methods to the screen as user callbacks.
 */
package com.jalveno.app.widget.cointransactions.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.presentation.compose.OnLifecycleEvent
import com.jalveno.app.widget.cointransactions.CoinTransactionsWidgetParams
import com.jalveno.app.widget.cointransactions.ui.CoinTransactionsViewModel
import com.jalveno.app.widget.cointransactions.ui.CoinTransactionsViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit

@Composable
internal fun CoinTransactionsRoot(
    modifier: Modifier = Modifier,
    params: CoinTransactionsWidgetParams,
    model: CoinTransactionsViewModel = if (LocalInspectionMode.current) {
        // Inspection mode uses the preview model, so previews never read the DI scope or a
        // ViewModelStoreOwner.
        CoinTransactionsViewModel.preview()
    } else {
        // The view model gets its own DI scope with the widget params bound into it
        val factory = createViewModelFactoryWithInit(
            envScopeLocal.current,
            "tmpViewModelScope",
            CoinTransactionsViewModelImpl::class.java,
        ) {
            // Binding this exact params instance lets CoinTransactionsViewModelImpl receive them
            // when the scope creates it.
            bind(CoinTransactionsWidgetParams::class.java).toInstance(params)
        }
        // Fails fast with this message rather than passing a null owner to viewModel.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // With a null key the instance is stored under a class-based key in the owner's store, so
        // later compositions get the same view model and the factory is only used the first time.
        viewModel(
            CoinTransactionsViewModel::class,
            owner,
            null,
            factory,
            if (owner is HasDefaultViewModelProviderFactory) {
                // Owners that supply default creation extras pass them to the factory; any other
                // owner gets empty extras.
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            },
        )
    },
) {
    val state by model.viewState.collectAsState()
    // Only ON_START and ON_RESUME reach the model; every other lifecycle event is ignored.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> model.onStart()
            Lifecycle.Event.ON_RESUME -> model.onResume()
            else -> Unit
        }
    }
    CoinTransactionsScreen(
        state = state,
        coinName = params.ticker,
        onTransactionClick = model::onTransaction,
        onEmptyAction = model::onExchange,
        onRetry = model::onRetry,
        onRefresh = model::onRefresh,
        onLoadMore = model::onLoadMore,
        onScrolledToTop = model::onScrolledToTop,
        modifier = modifier,
    )
}
