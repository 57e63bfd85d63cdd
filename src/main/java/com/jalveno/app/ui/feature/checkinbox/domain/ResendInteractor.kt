/*
 * Holds the current resend action and mirrors an outside timeout flow into its own StateFlow,
 * which starts at Timeout(0). Setting a new source cancels the previous collection.
 */
package com.jalveno.app.ui.feature.checkinbox.domain

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.ui.api.auth.checkinbox.entity.Timeout
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ResendInteractor @Inject constructor(
    private val scope: EnvCoroutineScope
) {

    private val _timeoutFlow = MutableStateFlow(Timeout(0))
    val timeoutFlow: StateFlow<Timeout> = _timeoutFlow

    private var resend: (suspend () -> Unit)? = null
    private var timeoutJob: Job? = null

    fun reset() {
        timeoutJob?.cancel()
        resend = null
    }

    /**
     * Does nothing if no callback has been set or reset has cleared it.
     */
    suspend fun resend() {
        resend?.invoke()
    }

    fun setOnResend(value: (suspend () -> Unit)) {
        resend = value
    }

    /**
     * Collection runs in the injected scope until it is replaced or reset. The last received value
     * then stays in timeoutFlow.
     */
    fun setTimeoutStateSource(source: Flow<Timeout>) {
        timeoutJob?.cancel()
        timeoutJob = scope.launch {
            source.collect { timeout ->
                _timeoutFlow.value = timeout
            }
        }
    }
}
