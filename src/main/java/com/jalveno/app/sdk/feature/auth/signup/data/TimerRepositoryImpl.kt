/*
 * Persists one Long timestamp through PrefDelegate under key "timerStartTime" in the
 * "signUp_prefs" target, with 0L passed as the default. The delegated property goes through the
 * delegate on every read and write, so this class keeps no copy of its own.
 */
package com.jalveno.app.sdk.feature.auth.signup.data

import android.content.Context
import com.jalveno.app.sdk.feature.auth.signup.domain.TimerRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class TimerRepositoryImpl @Inject constructor(context: Context): TimerRepository {

    private val prefs = PrefDelegate(
        context = context,
        defaultValue = 0L,
        target = "signUp_prefs",
        key = "timerStartTime"
    )

    private var timerStartTime by prefs

    override fun setLastSentTime(timestamp: Long) {
        timerStartTime = timestamp
    }

    override fun getLastSentTime(): Long = timerStartTime
}
