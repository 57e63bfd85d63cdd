/*
 * Sends a password reset request for an email address, or confirms a TOTP code when the params
 * carry one, and returns the server payload. Calls run on the unconfined dispatcher inside
 * baseErrorWrapper. wrapErrors turns HTTP error bodies into password reset exceptions, and
 * withCaptcha catches a captcha demand so the request can be retried once with a solved captcha.
 * Error bodies are parsed by a single Moshi adapter that the repository instance holds.
 */
package com.jalveno.app.feature.passwordreset.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.passwordreset.data.network.PasswordResetApi
import com.jalveno.app.feature.passwordreset.data.network.entity.PasswordResetRequest
import com.jalveno.app.feature.passwordreset.domain.PasswordResetRepository
import com.jalveno.app.sdk.api.auth.passwordreset.entity.EmailValidationException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Need2FaException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.NeedCaptchaException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetParams
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class PasswordResetRepositoryImpl @Inject constructor(
    private val api: PasswordResetApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val captchaFeature: CaptchaFeature,
) : PasswordResetRepository {

    /**
     * Built once per repository and used only by throwErrorFromResponse; KotlinJsonAdapterFactory
     * lets Moshi read ErrorResponse through Kotlin reflection.
     */
    private val errorResponseAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ErrorResponse::class.java)

    override suspend fun requestResetEmail(
        params: PasswordResetParams,
        useCaptcha: Boolean,
    ): Boolean {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // On a captcha demand the whole request reruns with useCaptcha set, so a captcha
                // is solved before the second attempt. A request carrying a 2FA code is not
                // rerun, and the captcha demand propagates to the caller.
                wrapErrors(
                    onCaptchaNeeded = {
                        if (params.code2Fa == null) requestResetEmail(params, true) else throw NeedCaptchaException()
                    },
                    errorProducerFor422 = { errorCode, message ->
                        toPasswordResetException(params, errorCode, message)
                    },
                ) {
                    // A non-null code2Fa picks the TOTP confirmation; if that payload is null, the
                    // elvis also runs the reset email branch below.
                    params.code2Fa?.let { code ->
                        api.confirmTotp(PasswordResetRequest(params.email, code)).payload
                    } ?: run {
                        // The captcha is solved only on the retry that onCaptchaNeeded starts, so
                        // a first attempt never shows one.
                        val captchaId = if (useCaptcha) {
                            captchaFeature.solve()
                        } else {
                            null
                        }
                        api.requestPasswordReset(captchaId, PasswordResetRequest(params.email)).payload
                    }
                }
            }
        }
    }

    // Falls back to onCaptchaNeeded when the server demands a captcha.
    private suspend fun <T> withCaptcha(
        onCaptchaNeeded: suspend () -> T,
        block: suspend () -> T,
    ): T = try {
        block()
    } catch (e: NeedCaptchaException) {
        onCaptchaNeeded()
    }

    /**
     * The block runs inside action, so a NeedCaptchaException built from a 422 body is thrown
     * inside withCaptcha and reaches onCaptchaNeeded.
     */
    private suspend fun <T> wrapErrors(
        onCaptchaNeeded: (suspend () -> T)?,
        errorProducerFor422: ((String?, String?) -> Throwable),
        block: suspend () -> T,
    ): T {
        val action = suspend {
            try {
                block()
            } catch (e: HttpErrorException) {
                // throwErrorFromResponse returns Nothing, so an exception with a body never gets
                // past this call.
                e.body?.let {
                    throwErrorFromResponse(
                        responseBody = it,
                        httpStatusCode = e.httpCode,
                        errorProducerFor422 = errorProducerFor422,
                    )
                }

                // Reached only when the exception has no body, and the original HTTP error is
                // rethrown unchanged.
                throw e
            }
        }

        // A null handler skips captcha handling, so a captcha demand passes straight to the
        // caller.
        return if (onCaptchaNeeded != null) {
            withCaptcha(onCaptchaNeeded) { action() }
        } else {
            action()
        }
    }

    private fun throwErrorFromResponse(
        responseBody: String,
        httpStatusCode: Int,
        errorProducerFor422: (String?, String?) -> Throwable,
    ): Nothing {
        // A body that is not valid JSON for ErrorResponse becomes a ConvertException; a null
        // message becomes an empty string.
        val errorResponse = try {
            errorResponseAdapter.fromJson(responseBody)
        } catch (e: Exception) {
            throw ConvertException(e.message ?: "")
        }
        val errorMessage = errorResponse?.message
        val errorCode = errorResponse?.errorCode
        // Status picks the exception type. For example, 400 gives EmailValidationException, and
        // 422 with errorCode NEED_2FA_CODE gives Need2FaException. A 500 with any body gives a
        // plain PasswordResetException.
        throw when (httpStatusCode) {
            HttpURLConnection.HTTP_BAD_REQUEST -> EmailValidationException(errorMessage)
            422 -> errorProducerFor422(errorCode, errorMessage)
            else -> PasswordResetException(errorMessage)
        }
    }

    private fun toPasswordResetException(
        params: PasswordResetParams,
        errorCode: String?,
        message: String?,
    ): PasswordResetException {
        // A null or unknown code falls to the else branch and keeps the server message;
        // Need2FaException also keeps the params so the caller can resend them with a code.
        return when (errorCode) {
            "NEED_H_CAPTCHA" -> NeedCaptchaException()
            "NEED_2FA_CODE" -> Need2FaException("need 2FA", params)
            "INVALID_2FA_CODE" -> Invalid2FaCodeException("need 2FA")
            else -> PasswordResetException(message)
        }
    }
}
