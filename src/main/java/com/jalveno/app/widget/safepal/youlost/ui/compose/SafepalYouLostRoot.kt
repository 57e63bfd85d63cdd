/*
 * Connects the screen to its view model. It collects uiState as Compose state and wraps both
 * action buttons so that each one first calls a view model method and then onCloseClick. Outside
 * inspection mode, the view model comes from the current ViewModelStoreOwner, using a factory
 * built from the scope name in envScopeLocal.
 */
package com.jalveno.app.widget.safepal.youlost.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.safepal.youlost.ui.SafepalYouLostViewModel
import com.jalveno.app.widget.safepal.youlost.ui.SafepalYouLostViewModelImpl
import com.jalveno.app.widget.safepal.youlost.ui.SafepalYouLostViewState
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun SafepalYouLostRoot(
    onCloseClick: () -> Unit,
    model: SafepalYouLostViewModel = provideViewModel(),
) {
    // Each new value emitted by uiState triggers a recomposition of the screen with the updated
    // description.
    val uiState by model.uiState.collectAsState()
    // The lambda is remembered with model and onCloseClick as keys, so it keeps the same instance
    // across recompositions and is rebuilt only when either key changes. In both handlers, the
    // view model is notified before onCloseClick runs.
    val onPrimary = remember(model, onCloseClick) {
        {
            model.onFeelingLuckyClick()
            onCloseClick()
        }
    }

    val onSecondary = remember(model, onCloseClick) {
        {
            model.onViewPastWinnersClick()
            onCloseClick()
        }
    }

    SafepalYouLost(
        state = uiState,
        onCloseClick = onCloseClick,
        onPrimaryClick = onPrimary,
        onSecondaryClick = onSecondary,
    )
}

// In inspection mode (previews) a mock is used instead of the scoped view model.
@Composable
private fun provideViewModel(): SafepalYouLostViewModel {
    val scopeName = envScopeLocal.current
    return if (LocalInspectionMode.current) {
        mockViewModel()
    } else {
        // If no owner is provided, this throws IllegalStateException with the given message
        // instead of continuing.
        val viewModelStoreOwner =
            checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        // Owners that do not provide default extras fall back to CreationExtras.Empty.
        val defaultViewModelCreationExtras =
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        // An instance already stored in this owner for the class is returned, and the factory runs
        // only when no instance exists yet.
        viewModel(
            modelClass = SafepalYouLostViewModel::class,
            viewModelStoreOwner = viewModelStoreOwner,
            factory = createViewModelFactory(
                scopeName,
                SafepalYouLostViewModelImpl::class.java
            ),
            extras = defaultViewModelCreationExtras,
        )
    }
}

private fun mockViewModel(): SafepalYouLostViewModel {
    // For previews, the mock shows an empty description, and both click handlers do nothing.
    return object : SafepalYouLostViewModel() {
        override fun onFeelingLuckyClick() = Unit
        override fun onViewPastWinnersClick() = Unit
        override val uiState = MutableStateFlow(
            SafepalYouLostViewState(
                description = ""
            )
        )
    }
}
