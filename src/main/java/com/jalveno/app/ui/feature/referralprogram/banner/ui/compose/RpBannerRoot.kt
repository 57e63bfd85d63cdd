/*
 * Entry point for the referral program banner. It gets an RpBannerViewModel, collects its state
 * flow, and draws RpBannerContent only while that state is Data. In inspection mode a local object
 * with a fixed state takes the place of the factory-built view model.
 */
package com.jalveno.app.ui.feature.referralprogram.banner.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.referralprogram.banner.ui.RpBannerViewModel
import com.jalveno.app.ui.feature.referralprogram.banner.ui.RpBannerViewModelImpl
import com.jalveno.app.ui.feature.referralprogram.banner.ui.RpBannerViewState
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun RpBannerRoot(
    modifier: Modifier = Modifier,
    model: RpBannerViewModel = if (LocalInspectionMode.current) {
        // LocalInspectionMode is true under tooling previews, so the real factory and
        // envScopeLocal are never touched there.
        mockViewModel()
    } else {
        // viewModel() keeps the instance in the current ViewModelStoreOwner, so recompositions
        // reuse it instead of building a new RpBannerViewModelImpl.
        val viewModel: RpBannerViewModel =
            viewModel(
                factory = createViewModelFactory(
                    envScopeLocal.current, RpBannerViewModelImpl::class.java,
                )
            )
        viewModel
    }
) {
    // collectAsState recomposes on each new state; any state that is not Data renders nothing.
    val state = model.state.collectAsState().value
    if (state is RpBannerViewState.Data) {
        RpBannerContent(
            data = state,
            onAction = model::onActionClick,
            onInfo = model::onBannerClick,
            modifier = modifier
        )
    }
}


private fun mockViewModel() = object : RpBannerViewModel() {
    // This StateFlow never changes, so the preview shows only the state that create() returns with
    // no arguments.
    override val state: StateFlow<RpBannerViewState> = MutableStateFlow(RpBannerViewState.create())
    override fun onActionClick() {
    }

    override fun onBannerClick() {
        // noop
    }
}
