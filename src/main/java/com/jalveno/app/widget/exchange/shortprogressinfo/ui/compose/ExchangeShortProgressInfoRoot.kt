/*
 * Provides the widget's view model and draws its state. In a tooling preview it uses a stub whose
 * state is fixed preview data. At runtime a factory creates the model under the current env scope
 * with the params bound in a DI module. The state flow is then collected and passed, with the
 * click handler, to ExchangeShortProgressInfo.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.ExchangeShortProgressInfoViewModel
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.ExchangeShortProgressInfoViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow
import toothpick.config.Module

@Composable
fun ExchangeShortProgressInfoRoot(
    modifier: Modifier = Modifier,
    params: ExchangeShortProgressInfoWidgetParams,
    model: ExchangeShortProgressInfoViewModel = run {
        // Binds the widget params into the view model's DI module
        val bindParams: Module.() -> Unit = {
            bind(ExchangeShortProgressInfoWidgetParams::class.java).toInstance(params)
        }
        val scope = envScopeLocal.current
        // This check keeps previews away from the DI scope and the view model store.
        if (LocalInspectionMode.current) {
            mockViewModel()
        } else {
            // viewModel returns any instance already held by the owner's store, so the factory and
            // params only apply on first creation.
            viewModel<ExchangeShortProgressInfoViewModel>(
                factory = createViewModelFactoryWithInit(
                    scope,
                    "tmpViewModelScope",
                    ExchangeShortProgressInfoViewModelImpl::class.java,
                    bindParams
                )
            )
        }
    },
    onClick: () -> Unit
) {

    // Each new state value triggers recomposition.
    val state by model.state.collectAsState()

    ExchangeShortProgressInfo(
        state = state,
        modifier = modifier,
        onClick = onClick
    )

}

@Composable
private fun mockViewModel(): ExchangeShortProgressInfoViewModel {
    return object : ExchangeShortProgressInfoViewModel() {
        /**
         * Nothing ever emits into this flow, so the preview shows one state only.
         */
        override val state = MutableStateFlow(previewState())
    }
}
