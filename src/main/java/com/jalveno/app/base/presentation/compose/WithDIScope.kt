package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun WithDIScope(scope: String, content: @Composable () -> Unit) {
    // Content reading envScopeLocal sees this scope instead of the default.
    CompositionLocalProvider(envScopeLocal provides scope, content)
}
