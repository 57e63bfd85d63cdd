/*
 * Exposes one EnvCoroutineScope for callers to launch coroutines in.
 */
package com.jalveno.app.sdk.api.envscope

interface EnvCoroutineScopeFeature {
    val envCoroutineScope: EnvCoroutineScope
}
