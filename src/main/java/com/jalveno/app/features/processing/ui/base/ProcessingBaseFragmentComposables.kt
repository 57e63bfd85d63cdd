package com.jalveno.app.features.processing.ui.base

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Empty full-size placeholder content
internal val contentLambda: @Composable () -> Unit = {
    Spacer(Modifier.fillMaxSize())
}
