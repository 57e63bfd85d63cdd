/*
 * Blocks the calling thread until a suspending block finishes, returning its value, or cancelling
 * its separate job and rethrowing its exception.
 */
package com.jalveno.app.base.data.network.utils

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

fun <T> runAsyncBlockingCancelled(block: suspend () -> T): T {
    val job = SupervisorJob()
    try {
        return runBlocking {
            val deferred = async(job) {
                block()
            }
            deferred.await()
        }
    } catch (exc: Exception) {
        job.cancel()
        throw exc
    }
}
