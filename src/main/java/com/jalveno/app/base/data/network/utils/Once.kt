package com.jalveno.app.base.data.network.utils

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Once {

    private val mutex = Mutex()
    private var result: Any? = null
    private var error: Throwable? = null

    suspend fun <T> run(block: suspend () -> T): T {
        return runInternal(block)
    }

    // Callers that waited on the lock reuse the result or error of the call that ran before them.
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runInternal(block: suspend () -> T): T {
        // Cleared before locking, so a call that gets the lock at once finds nothing stored and
        // runs block itself.
        error = null
        result = null

        return mutex.withLock {
            error?.let { throw it } ?: result?.let {
                return@withLock it as T
            }

            val value = try {
                block()
            } catch (exc: Throwable) {
                // A cancelled caller's cancellation is its own: a waiting caller runs block itself.
                if (exc !is CancellationException) error = exc
                throw exc
            }

            result = value

            return@withLock value
        }
    }

}
