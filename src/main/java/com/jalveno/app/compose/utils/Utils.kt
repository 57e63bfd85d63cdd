/*
 * Hands back the composable content when the condition is true, and null otherwise.
 */
package com.jalveno.app.compose.utils

import androidx.compose.runtime.Composable

@Composable
fun runIf(
    condition: Boolean,
    content: @Composable (() -> Unit)
): @Composable (() -> Unit)? {
    return if (condition) content else null
}
