package com.jalveno.app.widget.buyinput.ui.compose

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode

import com.jalveno.app.base.presentation.compose.LocalDIScope
import com.jalveno.app.widget.buyinput.BuyInputCallbacks
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.ui.BuyInputViewModel
import com.jalveno.app.widget.buyinput.ui.BuyInputViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactory

import f3.a0_2

import nb0.b_2

import o1.c3_2
import o1.d3_2

@Composable
internal fun BuyInputRoot(
    remoteInitialText: String,
    params: BuyInputParams,
    callbacks: BuyInputCallbacks,
    padding: d3_2,
    form: c3_2,
    hierarchy: a0_2,
    modifier: Modifier = Modifier,
    // Previews get a mock; otherwise the view model is built in a temporary DI scope holding the params.
    viewModel: BuyInputViewModel = run {
        // Remembered per params, so the module lambda is rebuilt only when the params change.
        val moduleConfig = remember(params) { { scope: b_2 -> saveParams(params, scope) } }
        val scopeName = LocalDIScope.current
        if (LocalInspectionMode.current) {
            BuyInputViewModel.mock(params)
        } else {
            // Keyed by remoteInitialText, so a new initial text gets a separate view model instead
            // of the cached one.
            androidx.lifecycle.viewmodel.compose.viewModel<BuyInputViewModel>(
                key = remoteInitialText,
                factory = createViewModelFactory(
                    scopeName,
                    "tmpViewModelScope",
                    BuyInputViewModelImpl::class.java,
                    moduleConfig,
                ),
            )
        }
    },
) {
    val state by viewModel.state.collectAsState()
    val status by viewModel.validationStatus.collectAsState()
    val text = state.inputState.value.stringValue

    // Starts equal to the view model text, so the initial value is not reported as a change.
    var internalText by remember { mutableStateOf(text) }

    LaunchedEffect(callbacks, text) {
        if (text != internalText) callbacks.onValueChanged(text)
        internalText = text
    }

    LaunchedEffect(status) {
        callbacks.onValidationChanged(status)
    }

    // The scope receives params only when the view model is created, so later params must be
    // pushed here.
    LaunchedEffect(params) {
        viewModel.setParams(params)
    }

    BuyInputContent(
        state = state,
        onTextChange = viewModel::onTextChange,
        onScanClick = callbacks::onScanClick,
        padding = padding,
        form = form,
        hierarchy = hierarchy,
        modifier = modifier,
        onClick = callbacks::onClick,
    )
}

/**
 * Used as the module config of the temporary view model scope.
 */
private fun saveParams(params: BuyInputParams, scope: b_2) {
    scope.a(BuyInputParams::class.java).c(params)
}
