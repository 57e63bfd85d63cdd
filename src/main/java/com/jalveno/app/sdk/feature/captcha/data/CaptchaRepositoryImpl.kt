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
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaTheme
import com.hcaptcha.sdk.a_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import u10.d_2
import u10.e_2
import u10.f_2
import v10.c_2

internal class CaptchaRepositoryImpl @Inject constructor(
    @LogTagName private val logTag: String,
    private val activityContextHolder: ActivityContextHolder,
    private val configFeature: ConfigFeature,
    private val themesFeature: ThemesFeature,
    private val dispatchers: Dispatchers,
    private val appEventsFeature: AppEventsFeature,
) : CaptchaRepository {

    /**
     * Runs on the default dispatcher and suspends until a callback resumes it with the token or an
     * exception. Throwing before then fails the call directly.
     */
    override suspend fun runCaptcha(): String = withContext(dispatchers.defaultDispatcher) {
        suspendCancellableCoroutine { continuation ->
            appEventsFeature.logEvent(AppEvent.Captcha.Open)

            // Guards against resuming the continuation more than once
            val executed = AtomicBoolean(false)
            // A missing or non-Activity context gives null, as does any exception during creation.
            // Both end in CaptchaException below.
            val hCaptcha: a_2? = try {
                val activity = activityContextHolder.activityContext as? Activity
                if (activity == null) {
                    null
                } else {
                    a_2.r(activity)
                }
            } catch (e: Exception) {
                Log.e(logTag, "Captcha initialization failed: ${e.message}")
                null
            }

            if (hCaptcha == null) {
                throw CaptchaException(R.string.captchaMessageRes.toTextResource())
            }

            hCaptcha
                .c(
                    object : c_2 {
                        override fun y0() {
                            Log.i(logTag, "Captcha is now visible.")
                        }
                    },
                )
                .d(
                    object : v10.d_2<f_2> {
                        override fun onSuccess(result: f_2) {
                            appEventsFeature.logEvent(AppEvent.Captcha.Success)
                            val token = result.a()

                            Log.i(logTag, "Captcha flow success.")

                            // The flag is set after resuming, so any later success or failure
                            // callback is ignored.
                            if (!executed.get()) {
                                continuation.resume(token)
                                executed.set(true)
                            }
                        }
                    },
                )
                .b(
                    object : v10.a_2 {
                        override fun h(result: e_2) {
                            appEventsFeature.logEvent(
                                if (result.b() == d_2.CHALLENGE_CLOSED) {
                                    AppEvent.Captcha.SessionEnd
                                } else {
                                    AppEvent.Captcha.Failure
                                },
                            )

                            Log.e(logTag, "Captcha flow failed: ${result.message}(${result.c()})")

                            // Network trouble becomes ConnectionException. Closing becomes
                            // CancellationException, so the caller sees cancellation rather than
                            // an error. Every other code becomes CaptchaException.
                            val failException: Exception = when (result.b()) {
                                d_2.NETWORK_ERROR -> ConnectionException(
                                    R.string.captchaTitleRes.toTextResource(),
                                    Exception("Server connection issue"),
                                )

                                d_2.CHALLENGE_CLOSED -> CancellationException()

                                // Listing every code and null instead of using else keeps the when
                                // exhaustive, so a new code fails compilation.
                                null,
                                d_2.INVALID_DATA,
                                d_2.CHALLENGE_ERROR,
                                d_2.INTERNAL_ERROR,
                                d_2.SESSION_TIMEOUT,
                                d_2.TOKEN_TIMEOUT,
                                d_2.RATE_LIMITED,
                                d_2.INVALID_CUSTOM_THEME,
                                d_2.INSECURE_HTTP_REQUEST_ERROR,
                                d_2.ERROR,
                                d_2.VERIFY_PARAMS_ERROR,
                                -> CaptchaException(R.string.captchaMessageRes.toTextResource())
                            }

                            if (!executed.get()) {
                                continuation.resumeWithException(failException)
                                executed.set(true)
                            }
                        }
                    },
                )

            // captchaKey comes from ConfigFeature. The captcha theme mirrors the app's current
            // light or dark theme, and both themes must stay mapped.
            val config = hCaptcha.t(
                HCaptchaConfig.builder()
                    .t(configFeature.config.captchaKey)
                    .v(
                        when (themesFeature.currentTheme) {
                            CurrentTheme.LIGHT -> HCaptchaTheme.LIGHT
                            CurrentTheme.DARK -> HCaptchaTheme.DARK
                        },
                    )
                    .c(),
            )

            // A null result fails the call with CaptchaException instead of leaving it suspended.
            if (config == null) {
                Log.e(logTag, "Captcha setup failed")
                throw CaptchaException(R.string.captchaMessageRes.toTextResource())
            }

            // After this, the continuation stays suspended until one of the callbacks above
            // resumes it.
            config.x()
        }
    }
}
