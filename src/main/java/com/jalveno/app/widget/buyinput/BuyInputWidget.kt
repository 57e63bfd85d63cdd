package com.jalveno.app.widget.buyinput

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.jalveno.app.widget.buyinput.ui.compose.BuyInputRoot

/**
 * When no state is passed, remember keeps one FocusRequester instance across recompositions of this call.
 */
@Composable
fun BuyInputWidget(
    params: BuyInputParams,
    callbacks: BuyInputCallbacks,
    modifier: Modifier = Modifier,
    value: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() },
) = BuyInputRoot(
    remoteInitialText = value,
    params = params,
    callbacks = callbacks,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    focusRequester = focusRequester,
    modifier = modifier,
)
