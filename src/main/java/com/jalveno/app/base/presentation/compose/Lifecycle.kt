package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The observer is re-registered only when the owner changes; a new onEvent lambda is picked up at
 * event time without re-subscribing.
 */
@Composable
fun OnLifecycleEvent(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    // Safely update the current `on{Lifecycle.Event}` lambda when a new one is provided
    val currentOnEvent by rememberUpdatedState(onEvent)

    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Whenever the `LifecycleOwner` changes:
    DisposableEffect(lifecycleOwner.value) {
        // Captured here so onDispose removes the observer from the same lifecycle it was added to.
        val lifecycle = lifecycleOwner.value.lifecycle
        // Create an observer that triggers our remembered callbacks
        val observer = LifecycleEventObserver { source, event ->
            currentOnEvent(source, event)
        }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
