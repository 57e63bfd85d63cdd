/*
 * Runs an hCaptcha challenge on the current Activity and turns its callback result into a
 * suspending call. runCaptcha moves to the default dispatcher, logs an open event, builds a client
 * from the held Activity, registers open, success and failure listeners, configures the site key
 * and theme, then starts verification. The coroutine stays suspended until a listener resumes it:
 * success returns the token string, and failure resumes with an exception chosen from the hCaptcha
 * error. Setup problems before verification throw a CaptchaException straight out of the call.
 */
package com.jalveno.app.sdk.feature.captcha.data

import android.app.Activity
import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.ConnectionException
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.captcha.entity.CaptchaException
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.captcha.R
import com.jalveno.app.sdk.feature.captcha.di.LogTagName
import com.jalveno.app.sdk.feature.captcha.domain.CaptchaRepository
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaError
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaTheme
import com.hcaptcha.sdk.HCaptchaTokenResponse
import com.hcaptcha.sdk.tasks.OnFailureListener
import com.hcaptcha.sdk.tasks.OnOpenListener
import com.hcaptcha.sdk.tasks.OnSuccessListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

internal class CaptchaRepositoryImpl @Inject constructor(
    @LogTagName private val logTag: String,
    private val activityContextHolder: ActivityContextHolder,
    private val configFeature: ConfigFeature,
    private val themesFeature: ThemesFeature,
    private val dispatchers: Dispatchers,
    private val appEventsFeature: AppEventsFeature,
) : CaptchaRepository {

    /**
     * Callers get the token string or one of ConnectionException, CancellationException or
     * CaptchaException, and the work runs on the default dispatcher whatever the caller's context.
     */
    override suspend fun runCaptcha(): String = withContext(dispatchers.defaultDispatcher()) {
        suspendCancellableCoroutine { continuation ->
            appEventsFeature.logEvent(AppEvent.Captcha.Open)

            // Guards against resuming the continuation more than once
            val executed = AtomicBoolean(false)
            // A null client covers both a missing or non-Activity context and any exception from
            // getClient, so both end in the same CaptchaException below.
            val hCaptcha: HCaptcha? = try {
                val activity = activityContextHolder.activityContext as? Activity
                if (activity == null) {
                    null
                } else {
                    HCaptcha.getClient(activity)
                }
            } catch (e: Exception) {
                Log.e(logTag, "Captcha initialization failed: ${e.message}")
                null
            }

            if (hCaptcha == null) {
                // Thrown inside the suspend block before any listener exists, so it surfaces to
                // the caller as the failure of runCaptcha itself.
                throw CaptchaException(R.string.captchaMessageRes.toTextResource())
            }

            // Listeners are attached before verification starts, since results only reach the
            // coroutine through them.
            hCaptcha
                .addOnOpenListener(
                    object : OnOpenListener {
                        override fun onOpen() {
                            Log.i(logTag, "Captcha is now visible.")
                        }
                    },
                )
                .addOnSuccessListener(
                    object : OnSuccessListener<HCaptchaTokenResponse> {
                        override fun onSuccess(result: HCaptchaTokenResponse) {
                            appEventsFeature.logEvent(AppEvent.Captcha.Success)
                            val token = result.tokenResult

                            Log.i(logTag, "Captcha flow success.")

                            // The executed flag keeps a second success or failure callback from
                            // resuming the continuation again, which would throw
                            // IllegalStateException.
                            if (!executed.get()) {
                                continuation.resume(token)
                                executed.set(true)
                            }
                        }
                    },
                )
                .addOnFailureListener(
                    object : OnFailureListener {
                        override fun onFailure(result: HCaptchaException) {
                            appEventsFeature.logEvent(
                                if (result.hCaptchaError == HCaptchaError.CHALLENGE_CLOSED) {
                                    AppEvent.Captcha.SessionEnd
                                } else {
                                    AppEvent.Captcha.Failure
                                },
                            )

                            Log.e(logTag, "Captcha flow failed: ${result.message}(${result.statusCode})")

                            // Chooses what runCaptcha throws: for example, NETWORK_ERROR becomes a
                            // ConnectionException with the captcha title text, while RATE_LIMITED
                            // falls to the generic CaptchaException.
                            val failException: Exception = when (result.hCaptchaError) {
                                HCaptchaError.NETWORK_ERROR -> ConnectionException(
                                    R.string.captchaTitleRes.toTextResource(),
                                    Exception("Server connection issue"),
                                )

                                // Resuming with CancellationException makes a user closing the
                                // challenge count as coroutine cancellation in the caller rather
                                // than as an ordinary error.
                                HCaptchaError.CHALLENGE_CLOSED -> CancellationException()

                                // Listing null and every remaining constant keeps this when
                                // exhaustive over the nullable error, so it compiles as an
                                // expression without an else branch.
                                null,
                                HCaptchaError.INVALID_DATA,
                                HCaptchaError.CHALLENGE_ERROR,
                                HCaptchaError.INTERNAL_ERROR,
                                HCaptchaError.SESSION_TIMEOUT,
                                HCaptchaError.TOKEN_TIMEOUT,
                                HCaptchaError.RATE_LIMITED,
                                HCaptchaError.INVALID_CUSTOM_THEME,
                                HCaptchaError.INSECURE_HTTP_REQUEST_ERROR,
                                HCaptchaError.ERROR,
                                HCaptchaError.VERIFY_PARAMS_ERROR,
                                -> CaptchaException(R.string.captchaMessageRes.toTextResource())
                            }

                            if (!executed.get()) {
                                continuation.resumeWithException(failException)
                                executed.set(true)
                            }
                        }
                    },
                )

            // setup applies the site key from config and maps the app theme one to one onto the
            // hCaptcha theme; a null result aborts with CaptchaException before verification.
            val config = hCaptcha.setup(
                HCaptchaConfig.builder()
                    .siteKey(configFeature.config.captchaKey)
                    .theme(
                        when (themesFeature.currentTheme) {
                            CurrentTheme.LIGHT -> HCaptchaTheme.LIGHT
                            CurrentTheme.DARK -> HCaptchaTheme.DARK
                        },
                    )
                    .build(),
            )

            if (config == null) {
                Log.e(logTag, "Captcha setup failed")
                throw CaptchaException(R.string.captchaMessageRes.toTextResource())
            }

            // Starts verification; after this the block returns and the coroutine stays suspended
            // until a success or failure listener resumes it.
            config.verifyWithHCaptcha()
        }
    }
}
