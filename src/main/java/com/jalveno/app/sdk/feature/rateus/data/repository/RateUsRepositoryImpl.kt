/*
 * Persists the last rate-us action and its timestamp through PrefDelegate and mirrors each one in
 * a StateFlow for observers. Each flow starts from the stored value when the instance is built.
 * updatePrefsData writes both values, then re-reads them in a coroutine on the env scope and emits
 * them, so observers see the change after the call returns, not within it.
 */
package com.jalveno.app.sdk.feature.rateus.data.repository

import android.content.Context
import android.util.Log
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.rateus.di.LogTagName
import com.jalveno.app.sdk.feature.rateus.domain.entity.LastRateUsAction
import com.jalveno.app.sdk.feature.rateus.domain.repository.RateUsRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class RateUsRepositoryImpl @Inject constructor(
    private val context: Context,
    private val coroutineScope: EnvCoroutineScope,
    @LogTagName private val logTag: String,
) : RateUsRepository {

    private var lastRateUsTimestampPref by PrefDelegate(
        context = context,
        target = "RateUsPrefs",
        key = "lastRateUsTimestamp",
        defaultValue = 0L,
    )
    /**
     * Must stay below its delegate: property initializers run in declaration order, so reading the
     * preference before the delegate exists would fail.
     */
    private val timestampFlow = MutableStateFlow(readLastTimestamp())

    /**
     * Stored as the enum constant's name and parsed back with valueOf, so renaming a
     * LastRateUsAction constant leaves a saved name that valueOf rejects with an exception.
     */
    private var lastRateUsActionPref by PrefDelegate(
        context = context,
        target = "RateUsPrefs",
        key = "lastRateUsAction",
        defaultValue = LastRateUsAction.None,
        deserialize = { LastRateUsAction.valueOf(it) },
        serialize = { it.name },
    )
    private val actionFlow = MutableStateFlow(readLastAction())

    override fun observeLastRateUsTimestamp(): StateFlow<Long> = timestampFlow
    override fun observeLastRateUsAction(): StateFlow<LastRateUsAction> = actionFlow

    override fun updatePrefsData(lastRateUsTimestamp: Long, lastRateUsAction: LastRateUsAction) {
        Log.d(
            logTag,
            "Save data in prefs: lastRateUsTimestamp=$lastRateUsTimestamp lastRateUsAction=$lastRateUsAction",
        )
        writeLastTimestamp(lastRateUsTimestamp)
        writeLastAction(lastRateUsAction)
        // Emits what is read back from the preferences rather than the arguments; emitting a value
        // equal to the current one does not notify StateFlow collectors.
        coroutineScope.launch {
            timestampFlow.emit(readLastTimestamp())
            actionFlow.emit(readLastAction())
        }
    }

    private fun writeLastTimestamp(timestamp: Long) {
        lastRateUsTimestampPref = timestamp
    }

    private fun writeLastAction(action: LastRateUsAction) {
        lastRateUsActionPref = action
    }

    private fun readLastTimestamp(): Long = lastRateUsTimestampPref

    private fun readLastAction(): LastRateUsAction = lastRateUsActionPref
}
