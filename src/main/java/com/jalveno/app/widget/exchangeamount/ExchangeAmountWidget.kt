package com.jalveno.app.widget.exchangeamount

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import com.jalveno.app.widget.exchangeamount.ui.compose.ExchangeAmountNew
import com.jalveno.app.widget.exchangeamount.ui.compose.ExchangeAmountRoot

/**
 * Forwards every argument unchanged to ExchangeAmountRoot. The default focusState is remembered
 * per call site and survives recomposition; pass one in to share focus with the caller.
 */
@Composable
fun ExchangeAmountWidget(
    // states
    state: ExchangeAmountState,
    // texts
    amount: String,
    // callbacks
    callbacks: ExchangeAmountCallbacks,
    modifier: Modifier = Modifier,
    // keyboard
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    // focus state
    focusRequester: FocusRequester = remember { FocusRequester() }
) {

    ExchangeAmountRoot(
        modifier = modifier,
        state = state,
        label = amount,
        callbacks = callbacks,
        imeAction = imeAction,
        keyboardActions = keyboardActions,
        focusRequester = focusRequester
    )

}

/**
 * Forwards to ExchangeAmountNew, adding isFocused, shape and topPadding,
 * which defaults to no extra spacing above the input.
 */
@Composable
fun ExchangeAmountWidgetNew(
    // states
    isFocused: Boolean,
    state: ExchangeAmountState,
    // texts
    amountText: String,
    // callbacks
    callback: ExchangeAmountCallbacks,
    modifier: Modifier = Modifier,
    // shape
    shape: Shape = RectangleShape,
    // spacing
    topPadding: Dp = 0.dp,
    // keyboard
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    // focus
    focusRequester: FocusRequester = remember { FocusRequester() },
) {

    ExchangeAmountNew(
        modifier = modifier,
        shape = shape,
        padding = topPadding,
        enabled = isFocused,
        state = state,
        value = amountText,
        callbacks = callback,
        focusRequester = focusRequester,
        imeAction = imeAction,
        keyboardActions = keyboardActions
    )

}
