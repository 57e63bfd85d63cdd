/*
 * Wraps a coroutine context as a scope that can be shut down through Closeable.
 */
package com.jalveno.app.feature.envscope

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope

import kotlinx.coroutines.cancel

import java.io.Closeable

import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(
    private val context: CoroutineContext
) : Closeable, EnvCoroutineScope {

    /**
     * Cancels the Job in the context and with it all of its children; if the context has no Job,
     * cancel() does nothing.
     */
    override fun close() {
        coroutineContext.cancel()
    }

    override val coroutineContext
        get() = context
}
