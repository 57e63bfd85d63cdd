package com.jalveno.app.ui.feature.deeplinks.domain

/**
 * Wrapper around a suspend block that is run as a processing job.
 */
private class ProcessingJob(
    private val block: suspend () -> Unit,
) {

    /**
     * Runs the block in the caller's coroutine, and its exceptions reach the caller.
     */
    suspend fun run() {
        block()
    }
}
