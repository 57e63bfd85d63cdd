/*
 * Connects a ProviderViewModel to the Provider screen. It collects the model's state and maps each
 * user action, including the system back press, to a model method.
 */
package com.jalveno.app.ui.feature.buy.provider.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun ProviderRoot(
    model: ProviderViewModel = viewModel(
        factory = createViewModelFactory("ENV_SCOPE", ProviderViewModel::class.java),
    ),
) {
    // Recomposes with each new value the model's state flow emits.
    val state by model.state.collectAsState()
    // remember has no keys, so these references stay bound to the first model even if a different
    // model is passed later.
    val callbacks = remember {
        ProviderCallbacks(
            onBack = model::onBackClick,
            onTryAgain = model::refreshOffers,
            onShowProviders = model::onShowProvidersClick,
        )
    }

    // The system back press runs the same handler as the top bar's back button.
    BackHandler(onBack = callbacks.onBack)

    Provider(state, callbacks)
}
