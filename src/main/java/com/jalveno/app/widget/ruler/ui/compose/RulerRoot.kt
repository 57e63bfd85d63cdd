/*
 * Connects a ruler view model to the stateless ruler content and passes the chosen value back to
 * the caller. A user scroll calls model.setCurrentValue, the model's state flow emits, the screen
 * recomposes, and an effect keyed on the value then calls the caller's onValueChange. Params reach
 * the model twice: they are bound into the factory when the model is created, and they are sent
 * through setParams whenever they change.
 */
package com.jalveno.app.widget.ruler.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.ruler.RulerParams
import com.jalveno.app.widget.ruler.ui.RulerViewModel
import com.jalveno.app.widget.ruler.ui.RulerViewModelImpl
import com.jalveno.app.widget.ruler.ui.RulerViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RulerRoot(
    params: RulerParams,
    onValueChange: (Int) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    model: RulerViewModel = run {
        val scopeName = envScopeLocal.current
        // In an Android Studio preview a mock replaces the real factory and scope lookup.
        if (LocalInspectionMode.current) {
            mockViewModel()
        } else {
            viewModel<RulerViewModel>(
                factory = createViewModelFactoryWithInit(
                    scopeName,
                    "tmpViewModelScope",
                    RulerViewModelImpl::class.java
                ) {
                    // The factory runs only when viewModel creates the instance. A cached model
                    // keeps its first params, and any later params reach it through the setParams
                    // effect below.
                    bind(RulerParams::class.java).toInstance(params)
                }
            )
        }
    }
) {
    val viewState: RulerViewState = model.state.collectAsState().value

    // This runs on first composition and on each change of currentValue, so the caller also
    // receives the initial value. Repeated equal values do not fire it again.
    LaunchedEffect(viewState.currentValue) {
        onValueChange(viewState.currentValue)
    }

    LaunchedEffect(params) {
        model.setParams(params)
    }

    RulerContent(
        state = viewState,
        onValueChange = model::setCurrentValue,
        onDone = onDone,
        modifier = modifier
    )
}

// be used only in previews
// Compose call it during rendering in the Android Studio preview
// so is possible to pass fake objects to the composable to see how it is rendered
private fun mockViewModel() = object : RulerViewModel() {
    // The mock holds a fixed default state and its setters do nothing, so a preview never changes.
    private val mutableStateFlow = MutableStateFlow(RulerViewState.create())
    override fun setParams(params: RulerParams) {}
    override fun setCurrentValue(value: Int) {}
    override val state: StateFlow<RulerViewState> = mutableStateFlow
}
