// Stand-in for Firebase Remote Config (firebase-config, not served on Maven Central): the activated
// values live in SharedPreferences over the defaults that the app sets. No config server is reached:
// a fetch completes at once and activates nothing new, and no real-time update is ever reported.
// Like the real one it belongs to the default FirebaseApp, which must be initialized first.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    /** Activated values, by key, as strings; what a fetch would have written. */
    private val activated = app.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private var defaults: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    /** Completes at once with false: nothing new was fetched, so nothing new was activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Real-time updates come from the config server, which is not here: the listener is never called. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) = Unit

    fun getValue(key: String): FirebaseRemoteConfigValue =
        FirebaseRemoteConfigValue(activated.getString(key, null) ?: defaults[key])

    fun getString(key: String): String = getValue(key).asString()

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    companion object {
        const val PREFS_NAME = "firebase_remote_config_activated"

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(this) {
            val app = FirebaseApp.getInstance()
            instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}

/** A value as stored (null when neither activated nor defaulted), read as the type asked for. */
class FirebaseRemoteConfigValue(private val source: String?) {
    fun asString(): String = source ?: ""
    fun asBoolean(): Boolean = source.equals("true", ignoreCase = true) || source == "1"
    fun asLong(): Long = source?.toLongOrNull() ?: 0L
    fun asDouble(): Double = source?.toDoubleOrNull() ?: 0.0
}

/** Fetch interval and timeout matter only to a config server, which is not here. */
class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = this
        fun setFetchTimeoutInSeconds(seconds: Long) = this
        fun build() = FirebaseRemoteConfigSettings()
    }
}

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

class ConfigUpdate(val updatedKeys: Set<String>)

class FirebaseRemoteConfigException(message: String) : Exception(message)
