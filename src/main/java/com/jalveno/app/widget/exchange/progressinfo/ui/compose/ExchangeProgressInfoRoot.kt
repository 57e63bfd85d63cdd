/*
 * Connects the exchange progress UI to its view model. Outside inspection mode it gets a view
 * model scoped to envScopeLocal with the widget params bound for injection. It then pushes params
 * on every change, collects the view state and renders ExchangeProgressInfo. In inspection mode a
 * mock backed by sampleViewState stands in, so the composable renders without the real scope.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.progressinfo.ui.ExchangeProgressInfoViewModel
import com.jalveno.app.widget.exchange.progressinfo.ui.ExchangeProgressInfoViewModelImpl
import com.jalveno.app.widget.exchange.progressinfo.ui.ExchangeProgressInfoViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun ExchangeProgressInfoRoot(
    modifier: Modifier = Modifier,
    params: ExchangeProgressInfoWidgetParams,
    model: ExchangeProgressInfoViewModel = if (LocalInspectionMode.current) {
        mockViewModel()
    } else {
        // viewModel() returns the existing instance for the same owner, so the factory, and with
        // it the params binding, applies only on first creation.
        viewModel(
            factory = createViewModelFactoryWithInit(
                scope = envScopeLocal.current,
                scopeId = "tmpViewModelScope",
                vm = ExchangeProgressInfoViewModelImpl::class.java
            ) {
                bind(ExchangeProgressInfoWidgetParams::class.java).toInstance(params)
            }
        )
    },
) {
    val viewState by model.viewState.collectAsState()
    // Because the cached view model keeps its first params, new params arrive only through
    // updateParams. This runs after the first composition and again whenever params stops being
    // equal to the previous value.
    LaunchedEffect(params) {
        model.updateParams(params)
    }
    ExchangeProgressInfo(
        state = viewState,
        modifier = modifier,
    )
}

/**
 * The mock's state never changes, and updateParams ignores its input.
 */
@Composable
private fun mockViewModel(): ExchangeProgressInfoViewModel = object : ExchangeProgressInfoViewModel() {

    override val viewState: StateFlow<ExchangeProgressInfoViewState> = MutableStateFlow(
        sampleViewState())

    override fun updateParams(params: ExchangeProgressInfoWidgetParams) {
        /* noop */
    }
}
