/*
 * Returns the value stored by an earlier composition, or null on the first one. The stored value
 * is kept in a remembered plain Ref, which a SideEffect updates after each composition.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

@Composable
private fun <T> rememberRef() = remember { Ref<T>() }

@Composable
public fun <T : Any?> T.rememberPrevious(
    shouldUpdate: (prev: T?, curr: T) -> Boolean = { prev, curr -> prev != curr },
): T? {
    val ref = rememberRef<T>()

    // Runs after composition, so this composition still returns the earlier value
    SideEffect { ref.updateIfChanged(shouldUpdate, this) }

    return ref.value
}

private class Ref<T> {
    var value: T? = null
}

private fun <T> Ref<T>.updateIfChanged(shouldUpdate: (prev: T?, curr: T) -> Boolean, value: T) {
    if (shouldUpdate(this.value, value)) {
        this.value = value
    }
}
