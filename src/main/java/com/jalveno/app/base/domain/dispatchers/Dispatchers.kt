/*
 * Interface whose default methods hand out coroutine dispatchers, so callers take them from an
 * implementation rather than directly from the kotlinx Dispatchers object.
 */
package com.jalveno.app.base.domain.dispatchers

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

interface Dispatchers {
    fun singleThreadDispatcher(): CoroutineDispatcher {
        // Each call creates a new single-thread executor, and the returned dispatcher holds that
        // thread until it is closed.
        return Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    fun defaultDispatcher(): CoroutineDispatcher {
        return kotlinx.coroutines.Dispatchers.Default
    }

    fun mainDispatcher(): CoroutineDispatcher {
        return kotlinx.coroutines.Dispatchers.Main
    }

    fun ioDispatcher(): CoroutineDispatcher {
        return kotlinx.coroutines.Dispatchers.IO
    }

    fun unconfinedDispatcher(): CoroutineDispatcher {
        return kotlinx.coroutines.Dispatchers.Unconfined
    }
}
