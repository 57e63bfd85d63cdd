/*
 * Exposes a stored composable lambda that wraps the usual-rate details sheet in ChTheme and wires
 * onExit to its got-it click.
 */
package com.jalveno.app.features.exchange.ui.calculator

import androidx.compose.runtime.Composable
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets.UsualRateDetails

internal object ComposableSingletonsCalculatorFragment {
    /**
     * Held as a val, so callers reuse one lambda instance.
     */
    val composable: @Composable (onExit: () -> Unit) -> Unit = { onExit ->
        ComposeContent(onExit)
    }

    @Composable
    private fun ComposeContent(onExit: () -> Unit) {
        ChTheme(
            content = { isDarkTheme ->
                ComposeRateDetails(onExit, isDarkTheme)
            }
        )
    }
    
    @Composable
    private fun ComposeRateDetails(onExit: () -> Unit, isDarkTheme: Boolean) {
        UsualRateDetails(
            onGotItClick = onExit
        )
    }
}
