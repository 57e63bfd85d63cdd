/*
 * Holds back states in a flow so that states picked by a filter stay on screen for a minimum time.
 * Both operators keep the end of the current window, in SystemClock.uptimeMillis, in a LongRef. A
 * state that arrives inside the window is launched on the dispatcher and waits for the window's
 * end, and each newer arrival cancels the one already waiting. The operators differ in whether a
 * matching state that arrives inside the window also waits.
 */
package com.jalveno.app.base.presentation

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// A state matching [filter] stays shown for at least [duration] ms; any state arriving earlier is delayed,
// and a delayed matching state starts a new window when it is finally emitted.
fun <T> Flow<T>.setMinStateOfTypeDuration(duration: Long, dispatcher: CoroutineDispatcher, filter: (T) -> Boolean): Flow<T> = flow {
    // coroutineScope keeps collection open until the launched delayed emits finish or are
    // cancelled.
    coroutineScope {
        val scopeContext = coroutineContext
        val lastEmitMs = Ref.LongRef()
        var pendingJob: Job? = null

        collect {
            val currentMs = SystemClock.uptimeMillis()
            // The window end starts at zero, so the first state always passes here.
            if (filter(it) && lastEmitMs.element < currentMs) {
                lastEmitMs.element = SystemClock.uptimeMillis() + duration
                emit(it)
                // An older waiting state is dropped once a newer state is shown.
                pendingJob?.cancel()
            } else if (lastEmitMs.element < currentMs) {
                emit(it)
            } else {
                val lastEmitCopy = lastEmitMs.element
                pendingJob?.cancel()
                pendingJob = launch(dispatcher) {
                    delay(lastEmitMs.element - currentMs)
                    // The emit is skipped if another state restarted the window during the wait.
                    if (lastEmitCopy == lastEmitMs.element) {
                        if (filter(it)) {
                            lastEmitMs.element = SystemClock.uptimeMillis() + duration
                        }
                        // A flow may only emit in its collector's context, so the delayed emit
                        // switches back from the dispatcher.
                        withContext(scopeContext) { emit(it) }
                    }
                }
            }
        }
    }
}

// A state matching [filter] is emitted at once and keeps other states back for at least [duration] ms.
fun <T> Flow<T>.setMinStatesOfTypeDuration(duration: Long, dispatcher: CoroutineDispatcher, filter: (T) -> Boolean): Flow<T> = flow {
    coroutineScope {
        val scopeContext = coroutineContext
        val lastEmitMs = Ref.LongRef()
        var pendingJob: Job? = null

        collect {
            val currentMs = SystemClock.uptimeMillis()
            if (filter(it)) {
                // Only an expired window restarts, so back-to-back matches don't lengthen it. With
                // duration 500, a match at 1000 sets the end to 1500, and a match at 1200 leaves
                // it there.
                if (lastEmitMs.element < currentMs) lastEmitMs.element = currentMs + duration
                emit(it)
                pendingJob?.cancel()
            } else if (lastEmitMs.element < currentMs) {
                emit(it)
            } else {
                val lastEmitCopy = lastEmitMs.element
                pendingJob?.cancel()
                pendingJob = launch(dispatcher) {
                    delay(lastEmitMs.element - currentMs)
                    if (lastEmitCopy == lastEmitMs.element) {
                        withContext(scopeContext) { emit(it) }
                    }
                }
            }
        }
    }
}
