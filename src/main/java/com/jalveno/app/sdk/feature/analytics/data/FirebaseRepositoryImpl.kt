/*
 * Forwards analytics calls to Firebase Analytics and mirrors each one as a FirebaseLoggedEvent on
 * a shared flow. Each public method logs a debug line, makes the Firebase call, and then launches
 * a coroutine on the injected scope to emit the record. Parameter maps are converted to Bundles by
 * a type switch before they reach Firebase.
 */
package com.jalveno.app.sdk.feature.analytics.data

import android.os.Bundle
import com.jalveno.app.sdk.api.analytics.firebase.entity.FirebaseLoggedEvent
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository
import com.jalveno.app.sdk.feature.analytics.utils.isEnabled
import com.valsarex.system.utils.log
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class FirebaseRepositoryImpl @Inject constructor(
    private val scope: EnvCoroutineScope
) : FirebaseRepository {

    private val firebaseAnalytics = Firebase.analytics
    /**
     * With replay = 1 and no extra buffer, only the latest record is kept. DROP_OLDEST means emit
     * never suspends, and a new collector receives just that latest record.
     */
    private val loggedEvents = MutableSharedFlow<FirebaseLoggedEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emission happens in a launched coroutine, so the caller does not wait for it. A null params
     * map is recorded as an empty map.
     */
    private fun emitLoggedEvent(eventName: String, params: Map<String, Any?>?) {
        scope.launch {
            loggedEvents.emit(
                FirebaseLoggedEvent(
                    eventName = eventName,
                    params = params.orEmpty()
                )
            )
        }
    }

    /**
     * String is matched before CharSequence, so strings use putString. Any unlisted type, such as
     * Long, throws IllegalArgumentException before Firebase is called.
     */
    private fun Map<String, Any>.toBundle(): Bundle = Bundle().apply {
        forEach { (key, value) ->
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is BooleanArray -> putBooleanArray(key, value)
                is Int -> putInt(key, value)
                is IntArray -> putIntArray(key, value)
                is Double -> putDouble(key, value)
                is DoubleArray -> putDoubleArray(key, value)
                is Float -> putFloat(key, value)
                is FloatArray -> putFloatArray(key, value)
                is Byte -> putByte(key, value)
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Short -> putShort(key, value)
                is ShortArray -> putShortArray(key, value)
                else -> throw IllegalArgumentException("Error: toBundle() Not supported type ${value.javaClass.simpleName}")
            }
        }
    }

    override fun logEvent(eventName: String, params: Map<String, Any>?) {
        val mParams: Map<String, Any>?
        if (!isEnabled()) {
            // When isEnabled() is false, a marker is appended: {"a" to "b"} becomes {"a" to "b",
            // "debug_event" to 1}. Null params stay null and get no marker.
            mParams = params?.plus("debug_event" to 1)
        } else {
            mParams = params
        }
        val bundle = mParams?.toBundle()
        log("[Firebase] event=${eventName}, params=$bundle")
        firebaseAnalytics.logEvent(eventName, bundle)
        // The recorded event carries the caller's original params, without the debug_event marker.
        emitLoggedEvent(eventName, params)
    }

    override fun setUserProperty(key: String, value: String?) {
        log(
            "[Firebase] setUserProperty, name=${key}, value=${
                value?.let { "\"${value}\"" }
            }"
        )
        firebaseAnalytics.setUserProperty(key, value)
        // A null value clears the property in Firebase; the record then holds only "name".
        emitLoggedEvent(
            "setUserProperty",
            buildMap {
                put("name", key)
                if (value != null) {
                    put("value", value)
                }
            }
        )
    }

    override fun setDeviceId(deviceId: String) {
        val params: Map<String, Any> = mapOf("device_id" to deviceId)
        val bundle = params.toBundle()
        log("[Firebase] setDefaultEventParameters, params=$params")
        // The device id becomes a default parameter attached to events logged after this call.
        firebaseAnalytics.setDefaultEventParameters(bundle)
        emitLoggedEvent("setDefaultEventParameters", params)
    }

    override fun setUserId(userId: String?) {
        log("[Firebase] setUserId, userId=${userId}")
        firebaseAnalytics.setUserId(userId)
        emitLoggedEvent(
            "setUserId",
            buildMap {
                // A null userId yields an empty params map in the record.
                if (userId != null) {
                    put("userId", userId)
                }
            }
        )
    }

    /**
     * The mutable flow itself is returned, so callers can also emit into it.
     */
    override fun getEventsFlow(): MutableSharedFlow<FirebaseLoggedEvent> {
        return loggedEvents
    }
}
