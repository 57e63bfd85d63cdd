/*
 * Animates to the end, since Int.MAX_VALUE is coerced to the maximum scroll value.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.foundation.ScrollState

suspend fun ScrollState.scrollToEnd() = animateScrollTo(Int.MAX_VALUE)
