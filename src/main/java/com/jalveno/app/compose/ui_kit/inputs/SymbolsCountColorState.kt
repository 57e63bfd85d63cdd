/*
 * Plain enum with two states, Default and Error.
 */
package com.jalveno.app.compose.ui_kit.inputs

public enum class SymbolsCountColorState {
    Default,
    Error,
}
