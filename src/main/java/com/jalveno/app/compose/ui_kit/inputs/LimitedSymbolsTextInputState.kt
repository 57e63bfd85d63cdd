/*
 * Pairs the text field's state with the counter's text and color.
 */
package com.jalveno.app.compose.ui_kit.inputs

public data class LimitedSymbolsTextInputState(
    val inputState: TextInputState,
    val symbolsCountState: SymbolsCountState,
)
