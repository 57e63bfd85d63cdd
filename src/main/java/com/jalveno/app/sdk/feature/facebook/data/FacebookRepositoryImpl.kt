/*
 * Turns the callback-based Facebook SDK login into a suspending call. loginWithFacebook emits
 * LogInStart and waits on a one-slot channel. The caller is expected to launch the dialog with
 * login(fragment) and forward the activity result, which CallbackManager hands to the registered
 * callback. A success triggers a Graph "me" request for name and email before its result is sent,
 * while cancel and error results are sent directly. loginWithFacebook then maps the result to user
 * data or throws.
 */
package com.jalveno.app.sdk.feature.facebook.data

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.jalveno.app.sdk.api.auth.login.entity.SocialNetworkException
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.facebook.data.FacebookEvent
import com.jalveno.app.sdk.api.facebook.data.FacebookUserData
import com.jalveno.app.sdk.feature.facebook.data.entity.FacebookLoginResult
import com.jalveno.app.sdk.feature.facebook.data.entity.FacebookResult
import com.jalveno.app.sdk.feature.facebook.domain.FacebookRepository
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class FacebookRepositoryImpl @Inject constructor(
    private val scope: EnvCoroutineScope
) : FacebookRepository {

    /**
     * This flow has no replay or buffer. emit suspends until the current subscribers take the
     * event, and when there are none the event is dropped.
     */
    private val events = MutableSharedFlow<FacebookEvent>()
    override val loginResults: SharedFlow<FacebookEvent>
        get() = events

    /**
     * Capacity 1 holds one result that arrives before anyone is receiving. A second result
     * suspends its sending coroutine until the first one is taken.
     */
    private val resultChannel: Channel<FacebookResult> = Channel(1)
    private val callbackManager = CallbackManager.Factory.create()

    override suspend fun logout() {
        LoginManager.getInstance().logOut()
    }

    override suspend fun loginWithFacebook(): FacebookUserData {
        events.emit(FacebookEvent.LogInStart)
        // Suspends until sendResult delivers a result from the SDK callback.
        return when (val user = resultChannel.receive()) {
            is FacebookResult.LoginSuccess -> {
                FacebookUserData(
                    token = user.result.authInfo.accessToken.token,
                    fullName = user.result.fullName,
                    email = user.result.email,
                ).also { logInfo("Facebook userData received") }
            }
            is FacebookResult.Cancel -> {
                throw CancellationException()
            }
            is FacebookResult.Error -> {
                throwSocialError(user.exception)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun login(fragment: Fragment) {
        LoginManager.getInstance().logInWithReadPermissions(
            fragment, listOf("email", "public_profile")
        )
    }

    private fun throwSocialError(exception: FacebookException): Nothing {
        throw SocialNetworkException(exception.message, exception)
    }

    private val callback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            loadProfile(loginResult)
        }

        override fun onCancel() {
            sendResult(FacebookResult.Cancel)
        }

        override fun onError(exception: FacebookException) {
            logError("Facebook onError ${exception.message}", exception)
            sendResult(FacebookResult.Error(exception))
        }

        private fun loadProfile(loginResult: LoginResult) {
            val graphRequest = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, graphResponse ->
                val email = graphResponse?.getJsonString("email")
                val firstName = graphResponse?.getJsonString("first_name")
                val lastName = graphResponse?.getJsonString("last_name")
                var fullName: String? = null
                if (firstName != null || lastName != null) {
                    // First "Ann" and last "Lee" give "Ann Lee". Only last "Lee" gives " Lee" with
                    // a leading space, only first "Ann" gives "Ann", and when both are missing
                    // fullName stays null.
                    fullName = "${firstName ?: ""}${lastName?.let { " $it" } ?: ""}"
                }
                sendResult(
                    FacebookResult.LoginSuccess(
                        FacebookLoginResult(
                            loginResult,
                            fullName,
                            email
                        )
                    )
                )
            }
            val parameters = bundleOf(
                "fields" to "email,first_name,last_name"
            )
            graphRequest.parameters = parameters
            // Returns at once. The lambda above runs when the response arrives and only then sends
            // the success result.
            graphRequest.executeAsync()
        }

    }

    /**
     * This block must stay below the callback property. Properties and init blocks run in
     * declaration order, so an earlier init would register a callback that is still null.
     */
    init {
        LoginManager.getInstance().registerCallback(
            callbackManager, callback
        )
    }

    private fun sendResult(result: FacebookResult) {
        logDebug("Facebook result = ${result::class.java.simpleName}")
        // Sending from a coroutine keeps the SDK callbacks from blocking when the channel is
        // already full.
        scope.launch { resultChannel.send(result) }
    }
}

/**
 * Returns null when the response has no JSON body or the key is missing, because getString throws
 * JSONException in that case.
 */
private fun GraphResponse.getJsonString(key: String): String? {
    var res: String? = null
    try {
        val mJsonObject = jsonObject
        if (mJsonObject != null) {
            res = mJsonObject.getString(key)
        }
    } catch (e: JSONException) {
        //ignore
    }
    return res
}
