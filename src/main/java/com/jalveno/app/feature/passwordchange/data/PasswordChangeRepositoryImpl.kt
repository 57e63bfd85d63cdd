/*
 * Sends password change requests to the server and turns HTTP error responses into typed
 * password-change exceptions. changePassword chooses between the 2FA confirmation call and the
 * plain change call, then runs that call through wrapErrors. wrapErrors parses the body of any
 * HttpErrorException with throwResponseError, and for status 422 it maps the body's error code
 * through mapToException. When that mapping produces NeedCaptchaException, withCaptcha calls
 * changePassword again with captchaRequired set, so the second attempt solves a captcha and sends
 * its token with the request.
 */
package com.jalveno.app.feature.passwordchange.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.passwordchange.data.network.PasswordChangeApi
import com.jalveno.app.feature.passwordchange.data.network.entity.PasswordChange2FaRequest
import com.jalveno.app.feature.passwordchange.data.network.entity.PasswordChangeRequest
import com.jalveno.app.feature.passwordchange.domain.PasswordChangeRepository
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.InvalidPasswordException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.InvalidPasswordFormatException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.Need2FaException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.NeedCaptchaException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class PasswordChangeRepositoryImpl @Inject constructor(
    private val api: PasswordChangeApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val captchaFeature: CaptchaFeature,
) : PasswordChangeRepository {

    /**
     * A non-null code2Fa takes precedence: the call then only confirms with that code, and
     * captchaRequired is not consulted. When the server asks for a captcha, the whole call repeats
     * with captchaRequired = true, including its error wrapping.
     */
    override suspend fun changePassword(params: PasswordChangeParams, captchaRequired: Boolean): Unit =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapErrors(
                    onCaptchaNeeded = { changePassword(params, true) },
                    errorProducerFor422 = { errorCode, message -> params.mapToException(errorCode, message) },
                    block = {
                        val code2Fa = params.code2Fa
                        when {
                            code2Fa != null -> {
                                api.confirmPasswordChangeTotp(PasswordChange2FaRequest(code2Fa))
                                    .payload
                            }
                            else -> {
                                val captchaToken = if (captchaRequired) {
                                    // The captcha is solved only on the retry path, so the first
                                    // attempt never asks for one.
                                    captchaFeature.solve()
                                } else {
                                    null
                                }
                                val request = PasswordChangeRequest(
                                    oldPassword = params.oldPassword,
                                    newPassword = params.newPassword
                                )
                                api.changePassword(captchaToken, request).payload
                            }
                        }
                    }
                )
            }
        }

    private suspend fun wrapErrors(
        onCaptchaNeeded: (suspend () -> Unit)?,
        errorProducerFor422: (String?, String?) -> Throwable,
        block: suspend () -> Unit,
    ) {
        val action: suspend () -> Unit = {
            try {
                block()
            } catch (error: HttpErrorException) {
                // An error without a body is rethrown unchanged. An error with a body is always
                // replaced by the parsed exception, because throwResponseError never returns.
                error.body?.throwResponseError(error.httpCode, errorProducerFor422) ?: throw error
            }
        }
        // changePassword always passes a handler, so in this class the captcha path is the one
        // taken. The other branch runs the action without any captcha handling.
        if (onCaptchaNeeded != null) {
            withCaptcha(onCaptchaNeeded) { action() }
        } else {
            action()
        }
    }

    /**
     * Need2FaException carries these params so the caller can send them again with a code. Unknown
     * or null codes fall back to a generic exception that holds the server message.
     */
    private fun PasswordChangeParams.mapToException(
        errorCode: String?,
        message: String?
    ): PasswordChangeException = when (errorCode) {
        NEED_CAPTCHA -> NeedCaptchaException()
        NEED_2FA_CODE -> Need2FaException("need 2FA", this)
        INVALID_2FA_CODE -> Invalid2FaCodeException("need 2FA")
        INVALID_AUTH_DATA -> InvalidPasswordException()
        else -> PasswordChangeException(message = message)
    }

    // Parses the error body and throws the matching exception for the HTTP status code.
    private fun String.throwResponseError(httpCode: Int, errorProducerFor422: (String?, String?) -> Throwable): Nothing {
        // A malformed body becomes ConvertException with the parser's message, or with an empty
        // message when the parser's message is null.
        val errorResponse = try {
            errorResponseAdapter.fromJson(this)
        } catch (exception: Exception) {
            throw ConvertException(exception.message.orEmpty())
        }
        // fromJson may return null, for example for a JSON null body. In that case every field
        // below is null and the status code alone picks the exception.
        val message = errorResponse?.message
        val errorCode = errorResponse?.errorCode
       val errMsgMap = errorResponse?.fieldsErrorMessages

        throw when (httpCode) {
            400 -> {
                // Only a field error keyed newPassword counts as a format problem. For example, a
                // 400 with field errors only for oldPassword gives the generic validation error.
                if (errMsgMap != null && errMsgMap?.containsKey("newPassword") == true) {
                    InvalidPasswordFormatException()
                } else {
                    PasswordChangeException("Validation error")
                }
            }
            // For example, a 422 with errorCode NEED_2FA_CODE yields Need2FaException from
            // mapToException.
            422 -> { errorProducerFor422(errorCode, message) }
            else -> {
                PasswordChangeException(message)
            }
        }
    }

    // Runs the block and hands over to onCaptchaNeeded when the server asks for a captcha.
    private suspend fun withCaptcha(
        onCaptchaNeeded: suspend () -> Unit,
        block: suspend () -> Unit,
    ) = try {
        block()
    } catch (exception: NeedCaptchaException) {
        // Failures raised by the handler itself propagate to the caller. Exceptions from block
        // other than NeedCaptchaException pass through untouched.
        onCaptchaNeeded()
    }

    /**
     * Built once per repository instance. KotlinJsonAdapterFactory lets Moshi map ErrorResponse by
     * reflection.
     */
    private val errorResponseAdapter = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(ErrorResponse::class.java)

    /**
     * These are the errorCode values from a 422 body that mapToException recognises.
     */
    private companion object {
        const val NEED_CAPTCHA = "NEED_H_CAPTCHA"
        const val NEED_2FA_CODE = "NEED_2FA_CODE"
        const val INVALID_2FA_CODE = "INVALID_2FA_CODE"
        const val INVALID_AUTH_DATA = "INVALID_AUTH_DATA"
    }
}
