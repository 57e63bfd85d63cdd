/*
 * Holds a composable lambda that draws MovementAlertRoot inside ChMainTheme, so the root content
 * picks up that theme.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import androidx.compose.runtime.Composable
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.ui.feature.alertsmovement.ui.compose.MovementAlertRoot

internal val themedComposable: @Composable (() -> Unit) = {
    ChMainTheme {
        MovementAlertRoot()
    }
}
