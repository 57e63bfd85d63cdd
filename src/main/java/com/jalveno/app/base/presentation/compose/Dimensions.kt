/*
 * Provides those fixed sizes to composables, defaulting to DefaultStaticDimensions values.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.staticCompositionLocalOf

val LocalStaticDimensions = staticCompositionLocalOf { DefaultStaticDimensions() }
