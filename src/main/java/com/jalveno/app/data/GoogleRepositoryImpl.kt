/*
 * Turns the activity-result Google sign-in into a suspending call. loginWithGoogle emits
 * LogInStart on the shared flow, then waits on a one-slot channel. The channel is filled by
 * onActivityResult, or by startSignIn when launching the intent fails. Results are sent from
 * coroutines in envScope, so the senders never block. A success becomes GoogleUserData, a cancel
 * throws CancellationException, and an error is rethrown as SocialNetworkException.
 */
package com.jalveno.app.data

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalveno.app.data.entity.GoogleResult
import com.jalveno.app.domain.GoogleRepository
import com.jalveno.app.sdk.api.auth.login.entity.SocialNetworkException
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.google.data.GoogleEvent
import com.jalveno.app.sdk.api.google.data.GoogleUserData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class GoogleRepositoryImpl @Inject constructor(
    private val envScope: EnvCoroutineScope,
    private val googleSignInClient: GoogleSignInClient,
) : GoogleRepository {

    /**
     * With no replay or buffer, LogInStart is dropped if no collector is active when it is
     * emitted; otherwise emit suspends until every collector has taken it.
     */
    private val eventFlow = MutableSharedFlow<GoogleEvent>()

    /**
     * Holds one result until loginWithGoogle receives it; a second send suspends in its own
     * launched coroutine until the first is consumed.
     */
    private val resultChannel = Channel<GoogleResult>(capacity = 1)

    private fun Throwable.toSocialNetworkException(): SocialNetworkException {
        return SocialNetworkException(message, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001: request code used when starting the Google sign-in activity
        if (requestCode == 9001) {
            // RESULT_CANCELED and any other non-OK code are both reported as Cancel.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        // getResult throws ApiException when the intent carries a failed sign-in,
                        // which routes that failure to the Error result.
                        val account = task.getResult(ApiException::class.java)
                        sendResult(GoogleResult.LoginSuccess(account))
                    } catch (e: ApiException) {
                        logError("Google onError", e)
                        sendResult(GoogleResult.Error(e))
                    }
                }
                Activity.RESULT_CANCELED -> {
                    sendResult(GoogleResult.Cancel)
                }
                else -> {
                    sendResult(GoogleResult.Cancel)
                }
            }
        }
    }

    private fun sendResult(result: GoogleResult) {
        logDebug("Google result = ${result::class.java.simpleName}")
        // send is suspending, so it is launched in envScope instead of blocking the caller.
        envScope.launch {
            resultChannel.send(result)
        }
    }

    override fun startSignIn(fragment: Fragment) {
        try {
            fragment.startActivityForResult(googleSignInClient.signInIntent, 9001)
        } catch (e: Exception) {
            sendResult(GoogleResult.Error(e))
        }
    }

    override val signInResults: SharedFlow<GoogleEvent> = eventFlow

    override suspend fun signOut() {
        // Neither task is awaited, so this returns before sign-out or revoke finishes; completion
        // is only logged.
        googleSignInClient.signOut().addOnCompleteListener {
            logInfo("Google signOut Complete")
        }
        googleSignInClient.revokeAccess().addOnCompleteListener {
            logDebug("Google revokeAccess complete")
        }
    }

    override suspend fun loginWithGoogle(): GoogleUserData {
        eventFlow.emit(GoogleEvent.LogInStart)
        // receive suspends until a result is sent, so this call stays open until the activity
        // result arrives or startSignIn fails.
        return when (val result = resultChannel.receive()) {
            is GoogleResult.LoginSuccess ->
                GoogleUserData(
                    token = "${result.account.idToken}",
                    fullName = result.account.displayName,
                    firstName = result.account.givenName,
                    email = result.account.email,
                ).also {
                    logInfo("Google userData received")
                }
            is GoogleResult.Cancel -> throw CancellationException()
            is GoogleResult.Error -> throw result.exception.toSocialNetworkException()
        }
    }
}
