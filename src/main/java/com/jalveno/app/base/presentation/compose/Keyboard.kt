/*
 * Exposes whether the on-screen keyboard is currently shown, as Compose state.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

@Composable
fun keyboardAsState(): State<Boolean> {
    // Any non-zero bottom IME inset, measured in pixels for the current density, counts as
    // visible; a height of 0 means hidden.
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // The same State object is kept across recompositions, and its value is refreshed on each one.
    val keyboardState = rememberUpdatedState(isImeVisible)
    return keyboardState
}
