package com.jalveno.app.sdk.api.session

import com.jalveno.app.sdk.api.session.entity.SessionEvent
import i90.g_2

interface SessionFeature {
    /**
     * sendEvent does not suspend, so it can be called outside a coroutine.
     */
    fun sendEvent(event: SessionEvent)
    val state: g_2
}
