package com.jalveno.app.widget.buyinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.buyinput.ui.compose.BuyInputRoot
import f3.a0_2
import o1.c3_2
import o1.d3_2

/**
 * When no state is passed, remember keeps one a0_2 instance across recompositions of this call.
 */
@Composable
fun BuyInputWidget(
    params: BuyInputParams,
    callbacks: BuyInputCallbacks,
    modifier: Modifier = Modifier,
    value: String = "",
    style: d3_2 = d3_2.h.a(),
    colors: c3_2 = c3_2(),
    state: a0_2 = remember { a0_2() },
) = BuyInputRoot(
    value = value,
    params = params,
    callbacks = callbacks,
    style = style,
    colors = colors,
    state = state,
    modifier = modifier,
)
