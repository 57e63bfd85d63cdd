package com.ixrevan.sns.prooface.presentation

import android.os.Handler
import android.os.SystemClock

/**
 * Invokes [callback] once at least [durationMillis] have passed since [startTimeMillis],
 * posting it to [handler] for the remaining time if needed.
 */
internal class DelayedCallbackRunner(
    private val startTimeMillis: Long,
    private val durationMillis: Long,
    private val callback: () -> Unit,
    private val handler: Handler
) : () -> Unit {

    fun runWhenElapsed() {
        val now = SystemClock.elapsedRealtime()
        // startTimeMillis must come from SystemClock.elapsedRealtime(); e.g. start 1000, now 1300,
        // duration 500 posts after 200 ms.
        val timeElapsed = now - startTimeMillis
        if (timeElapsed >= durationMillis) {
            // Runs on the caller's thread here, but on the handler's thread otherwise.
            callback.invoke()
        } else {
            handler.postDelayed({ callback.invoke() }, durationMillis - timeElapsed)
        }
    }

    override fun invoke() = runWhenElapsed()
}
