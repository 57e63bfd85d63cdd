package com.jalveno.app.sdk.api.onboarding

import streams.EventStream
import streams.StateStream

/**
 * Commands return Unit, so their effect is seen only through state and events.
 */
interface OnboardingFeature {
    val state: StateStream
    val events: EventStream

    fun setPossible(isPossible: Boolean)
    fun start()
    fun showNext()
    fun skip()
    fun finish()
    fun restart()
    fun reset()
}
