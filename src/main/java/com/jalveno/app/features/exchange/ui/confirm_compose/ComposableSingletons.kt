package com.jalveno.app.features.exchange.ui.confirm_compose

import androidx.compose.runtime.Composable
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.features.exchange.ui.confirm_compose.compose.ExchangeConfirmRoot

internal object ComposableSingletons {
    // The Boolean passed in by ChMainTheme is not used by the confirm screen.
    val confirmContent: @Composable (Boolean) -> Unit = { _ ->
        ExchangeConfirmRoot()
    }

    /**
     * The confirm screen wrapped in ChMainTheme. Both lambdas are object properties, so each is
     * created once and the same instance is passed every time.
     */
    val themedContent: @Composable () -> Unit = {
        ChMainTheme(confirmContent)
    }
}
