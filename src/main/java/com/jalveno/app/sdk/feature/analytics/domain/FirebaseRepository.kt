/*
 * Declares the analytics sink: a stream of logged events, event logging with optional parameters,
 * user properties, and device and user ids.
 */
package com.jalveno.app.sdk.feature.analytics.domain

import com.jalveno.app.sdk.api.analytics.firebase.entity.FirebaseLoggedEvent
import kotlinx.coroutines.flow.SharedFlow

interface FirebaseRepository {
    fun getEventsFlow(): SharedFlow<FirebaseLoggedEvent>
    fun logEvent(eventName: String, params: Map<String, Any>? = null)
    fun setUserProperty(key: String, value: String?)
    fun setDeviceId(deviceId: String)
    fun setUserId(userId: String?)
}
