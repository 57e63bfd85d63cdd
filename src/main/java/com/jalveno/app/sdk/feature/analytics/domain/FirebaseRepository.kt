package com.jalveno.app.sdk.feature.analytics.domain

import i90.f0_2

interface FirebaseRepository {
    val eventsFlow: f0_2
    /**
     * A null params means the event is logged with no parameters.
     */
    fun logEvent(eventName: String, params: Map<String, Any>? = null)
    fun setUserProperty(name: String, value: String)
    fun setDeviceId(deviceId: String)
    fun setUserId(userId: String)
}
