package com.jalveno.app.widget.exchangeamount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import com.jalveno.app.widget.exchangeamount.ui.compose.ExchangeAmountNew
import com.jalveno.app.widget.exchangeamount.ui.compose.exchangeAmountRoot
import f3.a0_2
import h3.d3_2
import h3.k3_2
import o1.c3_2
import o4.t_2

/**
 * Forwards every argument unchanged to exchangeAmountRoot. The default focusState is remembered
 * per call site and survives recomposition; pass one in to share focus with the caller.
 */
@Composable
fun ExchangeAmountWidget(
    // states
    state: ExchangeAmountState,
    // texts
    title: String,
    // callbacks
    callbacks: ExchangeAmountCallbacks,
    modifier: Modifier = Modifier,
    // size
    size: Int = t_2.b.a(),
    // colors
    colors: c3_2 = c3_2(),
    // focus state
    focusState: a0_2 = remember { a0_2() }
) {

    exchangeAmountRoot(
        modifier = modifier,
        state = state,
        title = title,
        callbacks = callbacks,
        size = size,
        colors = colors,
        focusState = focusState
    )

}

/**
 * Forwards to ExchangeAmountNew, adding expandedFiatSelector, themeColors and bottomContentMargin,
 * which defaults to no extra spacing below the content.
 */
@Composable
fun ExchangeAmountWidgetNew(
    // states
    expandedFiatSelector: Boolean,
    state: ExchangeAmountState,
    // texts
    title: String,
    // callbacks
    callbacks: ExchangeAmountCallbacks,
    modifier: Modifier = Modifier,
    // colors
    themeColors: k3_2 = d3_2.a(),
    // spacing
    bottomContentMargin: Dp = 0.dp,
    // size
    size: Int = t_2.b.a(),
    colors: c3_2 = c3_2(),
    // focus
    focusState: a0_2 = remember { a0_2() },
) {

    ExchangeAmountNew(
        modifier = modifier,
        themeColors = themeColors,
        bottomContentMargin = bottomContentMargin,
        expandedFiatSelector = expandedFiatSelector,
        state = state,
        title = title,
        callbacks = callbacks,
        focusState = focusState,
        size = size,
        colors = colors
    )

}
