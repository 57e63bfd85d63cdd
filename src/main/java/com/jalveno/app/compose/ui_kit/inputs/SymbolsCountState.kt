package com.jalveno.app.compose.ui_kit.inputs

/**
 * The counter under a LimitedSymbolsTextInput: its ready-made text (e.g. "7/5") and colour.
 */
public data class SymbolsCountState(
    val text: String,
    val color: SymbolsCountColorState,
)
