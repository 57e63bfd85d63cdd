/*
 * Connects ExchangeBonus to a view model: it gets a model, passes it the widget params and renders
 * its state. In inspection mode a stub model stands in for the real one.
 */
package com.jalveno.app.widget.exchangebonus.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.exchangebonus.ExchangeBonusWidgetParams
import com.jalveno.app.widget.exchangebonus.ui.ExchangeBonusViewModel
import com.jalveno.app.widget.exchangebonus.ui.ExchangeBonusViewModelImpl
import com.jalveno.app.widget.exchangebonus.ui.ExchangeBonusViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ExchangeBonusRoot(
    modifier: Modifier = Modifier,
    params: ExchangeBonusWidgetParams,
    model: ExchangeBonusViewModel = if (LocalInspectionMode.current) mockViewModel() else viewModel<ExchangeBonusViewModel>(
        factory = createViewModelFactoryWithInit(
            envScopeLocal.current,
            "tmpViewModelScope",
            ExchangeBonusViewModelImpl::class.java,
        ) {
            // The factory runs only when the model is created, so later params reach the model
            // through updateParams.
            bind(ExchangeBonusWidgetParams::class.java).toInstance(params)
        },
    ),
    onClick: () -> Unit,
) {
    val state by model.state.collectAsState()
    // Keyed on params, this runs on first composition and again whenever a different params value
    // arrives.
    LaunchedEffect(key1 = params) {
        model.updateParams(value = params)
    }
    // The model's openExchange runs before the caller's onClick.
    ExchangeBonus(state = state, modifier = modifier, onClick = {
        model.openExchange()
        onClick()
    })
}

/**
 * Its state stays at ExchangeBonusViewState.create() and both actions do nothing.
 */
@Suppress("LocalVariableName")
@Composable
private fun mockViewModel() = object : ExchangeBonusViewModel() {

    private val topFlowFeature =
        MutableStateFlow(
            ExchangeBonusViewState.create()
        )

    override fun updateParams(value: ExchangeBonusWidgetParams) {}

    override fun openExchange() {}

    override val state: StateFlow<ExchangeBonusViewState>
        get() = topFlowFeature
}
