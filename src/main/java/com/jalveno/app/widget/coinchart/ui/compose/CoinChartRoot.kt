/*
 * Renders the coin chart widget and connects it to a view model. In previews the view model is a
 * mock; otherwise it is built with the widget params bound. State moves one way: viewStateFlow is
 * collected into the CoinChart composable, and user actions come back through remembered callback
 * objects that call model methods. One-shot events from eventsFlow go to the caller's
 * onOpenCreateAlert while the lifecycle is at least STARTED.
 */
package com.jalveno.app.widget.coinchart.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.coinchart.CoinChartWidgetParams
import com.jalveno.app.widget.coinchart.ui.CoinChartCallbacks
import com.jalveno.app.widget.coinchart.ui.CoinChartViewEvent
import com.jalveno.app.widget.coinchart.ui.CoinChartViewModel
import com.jalveno.app.widget.coinchart.ui.CoinChartViewModelImpl
import com.jalveno.app.widget.coinchart.ui.compose.chart.ChartCallbacks
import com.jalveno.app.widget.coinchart.ui.compose.chart.ChartViewCallbacks
import com.jalveno.app.widget.coinchart.ui.compose.chart.Point
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodChoiceCallbacks
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Callers supply params and onOpenCreateAlert; model is normally left at its default so previews
 * and real screens share one entry point.
 */
@Composable
internal fun CoinChartRoot(
    modifier: Modifier = Modifier,
    params: CoinChartWidgetParams,
    // Previews get a mock; otherwise the view model is created in a temporary DI scope with the params bound
    model: CoinChartViewModel = run {
        // The scope name is read from the composition, so the model is created under whatever
        // scope the enclosing screen provides.
        val scopeName = envScopeLocal.current
        if (LocalInspectionMode.current) {
            mockViewModel()
        } else {
            // viewModel returns the instance already stored for the current ViewModelStoreOwner
            // when one exists, so the factory and its params binding take effect only the first
            // time.
            viewModel<CoinChartViewModel>(
                factory = createViewModelFactoryWithInit(
                    scopeName,
                    "tmpViewModelScope",
                    CoinChartViewModelImpl::class.java
                ) { bind(CoinChartWidgetParams::class.java).toInstance(params) }
            )
        }
    },
    onOpenCreateAlert: () -> Unit
) {
    // For a StateFlow, collectAsState starts from the current value, and reading value here makes
    // this composable recompose on each new state.
    val state = model.viewStateFlow.collectAsState().value
    val lifecycleOwner = LocalLifecycleOwner.current
    val eventsFlow = model.eventsFlow
    // Runs once per entry into composition. Collection runs in this effect's scope, so it is
    // cancelled when this composable leaves composition, and pauses while the lifecycle is below
    // STARTED.
    LaunchedEffect(Unit) {
        launch {
            eventsFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        // The caller's lambda is invoked once per emitted
                        // OpenCreateAlertDialogBottomSheet event.
                        CoinChartViewEvent.OpenCreateAlertDialogBottomSheet -> onOpenCreateAlert()
                    }
                }
        }
    }
    // With no keys, the callbacks are built once per entry into composition, so CoinChart receives
    // the same object on every recomposition; each lambda calls the model only when the user acts.
    val callbacks = remember {
        CoinChartCallbacks(
            onAlertsTooltipShown = { model.onAlertsTooltipShown() },
            onCreateAlert = { model.onCreateAlertClick() },
            chartCallbacks = ChartCallbacks(
                onRetry = { model.onRetry() },
                chartViewCallbacks = ChartViewCallbacks(
                    onFirstPointSelected = { x, y -> model.onFirstPointSelected(x, y) },
                    onFirstPointUnselected = { model.onFirstPointUnselected() },
                    onSecondPointSelected = { x, y -> model.onSecondPointSelected(x, y) },
                    onSecondPointUnselected = { model.onSecondPointUnselected() }
                )
            ),
            periodChoiceCallbacks = PeriodChoiceCallbacks(
                onHour = { model.on1Hour() },
                onDay = { model.on1Day() },
                onWeek = { model.on1Week() },
                onMonth = { model.on1Month() },
                onYear = { model.on1Year() }
            )
        )
    }
    // The viewState lambda returns the state captured during this recomposition.
    CoinChart(
        modifier = modifier,
        viewState = { state },
        callbacks = callbacks
    )
}

/**
 * Every action is a no-op, the state stays at defaultViewState(), and nothing here emits into
 * eventsFlow, so previews show a static chart.
 */
@Composable
private fun mockViewModel() = object : CoinChartViewModel() {
    override val viewStateFlow = MutableStateFlow(defaultViewState())
    override val eventsFlow = MutableSharedFlow<CoinChartViewEvent>()
    override fun on1Day() {}
    override fun on1Hour() {}
    override fun on1Month() {}
    override fun on1Week() {}
    override fun on1Year() {}
    override fun onAlertsTooltipShown() {}
    override fun onCreateAlertClick() {}
    override fun onFirstPointSelected(position: Int, dot: Point) {}
    override fun onFirstPointUnselected() {}
    override fun onRetry() {}
    override fun onSecondPointSelected(position: Int, dot: Point) {}
    override fun onSecondPointUnselected() {}
}
