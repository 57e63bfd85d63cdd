package com.jalveno.app.sdk.api.processing

import streams.StateStream

/**
 * Commands return Unit, so their effect is observed only via state.
 */
interface ProcessingFeature {
    val state: StateStream

    fun start()
    fun stop()
    fun retry()
    fun cancel()
}
