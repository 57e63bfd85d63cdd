/*
 * Gates reset-email requests behind a 30-second cooldown and publishes whether an email has been
 * sent. The cooldown end time is kept through TimerRepository. It is read once to build the
 * initial state and again before every request. A successful request stores the email, moves the
 * end time forward and sets the state to Sent; exceptions are wrapped in ResetEmailResult.Error.
 */
package com.jalveno.app.feature.passwordreset.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.auth.passwordreset.entity.EmailRequestState
import com.jalveno.app.sdk.api.auth.passwordreset.entity.NotSent
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Other
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetParams
import com.jalveno.app.sdk.api.auth.passwordreset.entity.ResetEmailResult
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Timeout
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class PasswordResetInteractor @Inject constructor(
    private val passwordResetRepository: PasswordResetRepository,
    private val timerRepository: TimerRepository,
    private val lastEmailRepository: LastEmailRepository,
    private val dispatchers: Dispatchers
) {
    /**
     * Built once from the stored end time. A stored 0 or a past time starts the state as NotSent;
     * a future time starts it as Sent with that end time. For example, 40000 stored while the
     * clock reads 25000 gives Sent(40000).
     */
    private val mutableState: MutableStateFlow<EmailRequestState> =
        MutableStateFlow(
            timerRepository.emailTimeoutEndTime.let { timeoutEndTime ->
                if (timeoutEndTime <= getCurrentTime()) {
                    EmailRequestState.NotSent
                } else {
                    EmailRequestState.Sent(
                        timeoutEndTime
                    )
                }
            }
        )
    val state: StateFlow<EmailRequestState> = mutableState

    fun getLastEmail(): String {
        return lastEmailRepository.getLastEmail()
    }

    suspend fun requestResetByEmail(params: PasswordResetParams): ResetEmailResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            // While the cooldown runs, the request is refused without any network call, and the
            // state is left unchanged.
            if (getCurrentTime() < timerRepository.emailTimeoutEndTime) {
                return@withContext ResetEmailResult.Error(Timeout())
            }
            return@withContext try {
                val isSent = passwordResetRepository.requestResetEmail(params)
                // The lambda throws NotSent itself, so a false result surfaces as NotSent rather
                // than IllegalStateException and goes to the catch clauses below.
                check(isSent) { throw NotSent() }
                lastEmailRepository.setLastEmail(params.email)
                // Example: a success at 1000 ms stores 31000, and any request made before 31000
                // returns a Timeout error.
                val timeoutEndTime = getCurrentTime() + EMAIL_REQUEST_TIMEOUT
                timerRepository.emailTimeoutEndTime = timeoutEndTime
                mutableState.value =
                    EmailRequestState.Sent(timeoutEndTime)
                ResetEmailResult.Success
            } catch (e: PasswordResetException) {
                ResetEmailResult.Error(e)
            } catch (e: Exception) {
                // Other exceptions are wrapped as the cause.
                ResetEmailResult.Error(Other(e))
            }
        }
}

/**
 * Cooldown length in milliseconds, which is 30 seconds.
 */
internal const val EMAIL_REQUEST_TIMEOUT = 30_000L

/**
 * Uses wall-clock time, so changing the device clock shortens or lengthens a cooldown that is
 * already running.
 */
internal fun getCurrentTime() = System.currentTimeMillis()
