/*
 * Shows a triggered alert on screen and connects it to its view model. TriggeredAlertRoot gets a
 * real view model from a Toothpick-backed factory, or a mock when running in the layout preview.
 * It collects the view model's state to drive TriggeredAlert. It also forwards click callbacks to
 * the view model and turns the Close event into the caller's onBack.
 */
package com.jalveno.app.widget.triggeredalert.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.presentation.events.EventsHandler
import com.jalveno.app.base.presentation.events.EventsHandlerContainer
import com.jalveno.app.base.presentation.events.createEventsHandler
import com.jalveno.app.widget.triggeredalert.TriggeredAlertParams
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertEvent
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewModel
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewModelImpl
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import toothpick.config.Module

/**
 * Root composable that acts as an entry point for the triggered alert.
 */
@Composable
fun TriggeredAlertRoot(
    params: TriggeredAlertParams,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TriggeredAlertViewModel = if (LocalInspectionMode.current) {
        // In inspection mode the mock avoids reading envScopeLocal and building the dependency
        // scope.
        mockViewModel()
    } else {
        val envScope = envScopeLocal.current
        // Keying by params.id gives each alert id its own view model in the store, so two alerts
        // on the same owner do not share state.
        viewModel<TriggeredAlertViewModel>(
            key = params.id,
            factory = createViewModelFactoryWithInit(
                envScope,
                "tmpViewModelScope",
                TriggeredAlertViewModelImpl::class.java
            ) { registerDependencies(params, this) }
        )
    }
) {
    // Each new value emitted by viewState triggers recomposition with the latest state.
    val viewState by viewModel.viewState.collectAsState()

    // A Close event calls onBack. A null event is ignored.
    EventsHandlerContainer(viewModel) { eventHandler: TriggeredAlertEvent? ->
        when (eventHandler) {
            TriggeredAlertEvent.Close -> {
                onBack.invoke()
            }
            null -> Unit
        }
    }

    TriggeredAlert(
        modifier = modifier,
        viewState = viewState,
        onBackClick = onBack,
        onTryAgainClick = viewModel::onTryAgainClick,
        onBuyClick = viewModel::onBuyClick,
        onSellClick = viewModel::onSellClick,
        onExchangeClick = viewModel::onExchangeClick
    )
}

/**
 * Runs in the factory's init lambda, binding these params and a new TriggeredAlertEvent handler in
 * the module passed in as builder.
 */
private fun registerDependencies(params: TriggeredAlertParams, builder: Module) {
    builder.bind(TriggeredAlertParams::class.java).toInstance(params)
    builder.bind(EventsHandler::class.java).toInstance(createEventsHandler<TriggeredAlertEvent>())
}

private fun mockViewModel(): TriggeredAlertViewModel {
    // The preview stub delegates event handling to a fresh handler, has no-op clicks, and holds a
    // fixed Data.create() state.
    return object : TriggeredAlertViewModel(), EventsHandler<TriggeredAlertEvent> by createEventsHandler() {

        override val viewState: StateFlow<TriggeredAlertViewState> =
            MutableStateFlow(TriggeredAlertViewState.Data.create())

        override fun onTryAgainClick() {
        }

        override fun onBuyClick() {
        }

        override fun onSellClick() {
        }

        override fun onExchangeClick() {
        }
    }
}
