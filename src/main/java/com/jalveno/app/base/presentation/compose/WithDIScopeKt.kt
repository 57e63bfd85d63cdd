package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun WithDIScope(scope: String, content: @Composable () -> Unit) {
    // Content reading getEnvScopeLocal() sees this scope instead of the default.
    CompositionLocalProvider(getEnvScopeLocal() provides scope, content)
}
