/*
 * Connects the progress widget to its view model and draws what the model exposes. The model is
 * supplied by the caller, a mock in previews, or built by a DI factory in a temporary scope that
 * binds the params. The composable collects the model's view state, pushes the params into the
 * model whenever they change, and passes the state to BuyProgressInfo.
 */
package com.jalveno.app.widget.buy.progressinfo.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel

import com.jalveno.app.base.presentation.compose.LocalDIScope
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewModel
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewModelImpl
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewState
import com.valsarex.system.mvvm.createViewModelFactory

import di.Module

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun BuyProgressInfoRoot(
    modifier: Modifier = Modifier,
    params: BuyProgressInfoWidgetParams,
    // Previews get a mock; otherwise the view model is created in a temporary DI scope that binds the params.
    model: BuyProgressInfoViewModel = run {
        // remember(params) keeps the same bindings lambda while params stay equal and builds a new
        // one when they change.
        val bindings: (Module) -> Unit = remember(params) {
            { module: Module -> module.bind(BuyProgressInfoWidgetParams::class.java).toInstance(params) }
        }
        val scopeName = LocalDIScope.current
        if (LocalInspectionMode.current) {
            mockViewModel()
        } else {
            // viewModel returns the existing instance for its owner, so the factory and its
            // bindings run only on first creation. Later params reach the model only through
            // applyParams.
            viewModel<BuyProgressInfoViewModel>(
                factory = createViewModelFactory(
                    scopeName,
                    "tmpViewModelScope",
                    BuyProgressInfoViewModelImpl::class.java,
                    bindings,
                ),
            )
        }
    },
) {
    val state = model.viewState.collectAsState().value
    // Keyed on params, this runs on first composition and again each time params change.
    LaunchedEffect(params) {
        model.applyParams(params)
    }
    BuyProgressInfo(state, modifier)
}

@Composable
private fun mockViewModel() = object : BuyProgressInfoViewModel() {
    // The preview state is fixed, and applyParams ignores its input, so previews never change.
    override val viewState = MutableStateFlow(BuyProgressInfoViewState.preview())

    override fun applyParams(params: BuyProgressInfoWidgetParams) {}
}
