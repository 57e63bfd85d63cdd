package com.jalveno.app.widget.safepal.banner.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewModel
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewModelImpl
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewState
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Connects the view model to the stateless SafepalBanner: state flows down and each click callback
 * forwards to a view model method.
 */
@Composable
internal fun SafepalBannerRoot(
    modifier: Modifier = Modifier,
    // Previews (inspection mode) get a stub view model
    model: SafepalBannerViewModel =
        if (LocalInspectionMode.current) {
            provideViewModel()
        } else {
            // viewModel() keeps one instance per ViewModelStoreOwner, so recomposition reuses it
            // rather than calling the factory again.
            viewModel<SafepalBannerViewModel>(
                factory = createViewModelFactory(envScopeLocal.current, SafepalBannerViewModelImpl::class.java),
            )
        },
) {
    // Reading value here makes the banner recompose on each new view state the flow emits.
    val state = model.state.collectAsState().value

    // Keyed on Unit, this runs once each time the banner enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.onBannerShown()
    }

    // The second and third buttons report share and info clicks respectively.
    SafepalBanner(
        state = state,
        onSwapClick = model::onSwapCryptoClick,
        onJoinClick = model::onJoinTheDrawClick,
        onSecondButtonClick = model::onShareClick,
        onThirdButtonClick = model::onInfoClick,
        modifier = modifier,
    )
}

@Composable
private fun provideViewModel(): SafepalBannerViewModel = mockViewModel()

private fun mockViewModel() = object : SafepalBannerViewModel() {
    // The state is built once from create() and nothing in the stub ever emits another.
    override val state: StateFlow<SafepalBannerViewState> =
        MutableStateFlow(SafepalBannerViewState.create())
    // Every action is a no-op, so a preview keeps showing the initial state and ignores taps.
    override fun onBannerShown() = Unit
    override fun onInfoClick() = Unit
    override fun onJoinTheDrawClick() = Unit
    override fun onShareClick() = Unit
    override fun onSwapCryptoClick() = Unit
}
