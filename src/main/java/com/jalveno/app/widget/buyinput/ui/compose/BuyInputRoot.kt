/*
 * Composable entry point for the buy input: it obtains a view model, renders its state through
 * BuyInputContent and passes text and validation changes back to the caller's callbacks. In
 * inspection mode a mock is used. Otherwise the real implementation comes from a DI-backed factory
 * and is keyed by remoteInitialText, so a new initial text yields a separate instance. Params are
 * pushed into the view model on first composition and whenever they change.
 */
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

import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.buyinput.BuyInputCallbacks
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.ui.BuyInputViewModel
import com.jalveno.app.widget.buyinput.ui.BuyInputViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusRequester

import toothpick.config.Module

@Composable
internal fun BuyInputRoot(
    remoteInitialText: String,
    params: BuyInputParams,
    callbacks: BuyInputCallbacks,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    // Previews get a mock; otherwise the view model is built in a temporary DI scope holding the params.
    viewModel: BuyInputViewModel = run {
        // Remembered per params, so the same module lambda is reused until params change; it binds
        // params into the temporary scope.
        val moduleConfig: Module.() -> Unit = remember(params) { { saveParams(params, this) } }
        val scopeName = envScopeLocal.current
        if (LocalInspectionMode.current) {
            BuyInputViewModel.mock(params)
        } else {
            // The key gives each distinct remoteInitialText its own view model instance within the
            // same ViewModelStore.
            androidx.lifecycle.viewmodel.compose.viewModel<BuyInputViewModel>(
                key = remoteInitialText,
                factory = createViewModelFactoryWithInit(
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

    // Last text already seen; it starts equal to the state text, so the initial text is not
    // reported as a change.
    var internalText by remember { mutableStateOf(text) }

    // Reports text only when it differs from the last seen value, e.g. after the view model turns
    // "1" into "12". A restart caused only by new callbacks does not report the text again.
    LaunchedEffect(callbacks, text) {
        if (text != internalText) callbacks.onValueChanged(text)
        internalText = text
    }

    // Also runs on first composition, so callers receive the initial status.
    LaunchedEffect(status) {
        callbacks.onValidationChanged(status)
    }

    LaunchedEffect(params) {
        viewModel.setParams(params)
    }

    BuyInputContent(
        state = state,
        onTextChange = viewModel::onTextChange,
        onQrClick = callbacks::onScanClick,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        focusRequester = focusRequester,
        modifier = modifier,
        onClick = callbacks::onClick,
    )
}

/**
 * Binds this exact params instance so it can be resolved from the temporary scope.
 */
private fun saveParams(params: BuyInputParams, scope: Module) {
    scope.bind(BuyInputParams::class.java).toInstance(params)
}
