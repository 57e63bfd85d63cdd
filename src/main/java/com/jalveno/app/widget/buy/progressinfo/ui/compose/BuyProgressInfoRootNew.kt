/*
 * Connects the progress widget to a view model and renders it. In previews a fixed mock model with
 * a default state is used. Otherwise a view model is built through a factory that binds the widget
 * params into its scope. The collected view state is handed to BuyProgressInfoNew, and selectStep
 * receives the params on entry and whenever they change.
 */
package com.jalveno.app.widget.buy.progressinfo.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewModel
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewModelImplNew
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun BuyProgressInfoRootNew(
    modifier: Modifier = Modifier,
    params: BuyProgressInfoWidgetParams,
    model: BuyProgressInfoViewModel = when {
        LocalInspectionMode.current ->
            mockViewModel()

        else ->
            viewModel(
                factory = createViewModelFactoryWithInit(
                    scope = envScopeLocal.current,
                    scopeId = "tmpViewModelScope",
                    vm = BuyProgressInfoViewModelImplNew::class.java,
                ) {
                    bind(BuyProgressInfoWidgetParams::class.java).toInstance(params)
                }
            )
    },
) {
    // Reading value here makes this composable recompose each time the view model emits a new
    // state.
    val value = model.viewState.collectAsState().value

    // Because the effect is keyed on params, it runs on first composition and reruns only when
    // params changes by equals, so ordinary recomposition does not call selectStep again.
    LaunchedEffect(params) {
        model.selectStep(params)
    }

    BuyProgressInfoNew(state = value, modifier = modifier)
}

@Composable
private fun mockViewModel() =
    object : BuyProgressInfoViewModel() {

        // Gives previews a static default state, and selectStep does nothing.
        override val viewState =
            MutableStateFlow(BuyProgressInfoViewState.create())

        override fun selectStep(params: BuyProgressInfoWidgetParams) = Unit
    }
