/*
 * Deletes the user's account through the network API, turning HTTP error bodies into
 * feature-specific exceptions and retrying with a solved captcha when the server asks for one.
 * deleteAccount runs the call inside baseErrorWrapper and wrapErrors, and wrapErrors sends any
 * HttpErrorException body to parseErrorResponse. A 422 is mapped by toDeleteAccountException, and
 * the NeedCaptchaException it can produce is caught by withCaptcha, which calls deleteAccount
 * again with captchaRequired set. Only a successful call sends the success event on the event bus.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountEvent
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountException
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.NeedCaptchaException
import com.jalveno.app.sdk.feature.deleteaccount.R
import com.jalveno.app.sdk.feature.deleteaccount.data.network.DeleteAccountApi
import com.jalveno.app.sdk.feature.deleteaccount.data.network.entity.DeleteAccountRequest
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DeleteAccountRepositoryImpl @Inject constructor(
    private val api: DeleteAccountApi,
    private val eventBus: DeleteAccountEventBus,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val captchaFeature: CaptchaFeature
) : DeleteAccountRepository {

    /**
     * Built once per repository instance and reused for every error body; the Kotlin reflection
     * factory lets Moshi fill the ErrorResponse class.
     */
    private val errorResponseAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ErrorResponse::class.java)

    private fun parseErrorResponse(
        responseBody: String,
        httpStatusCode: Int,
        errorProducerFor422: ((String?, String?) -> Throwable)?
    ): Nothing {
        val errorResponse = try {
            errorResponseAdapter.fromJson(responseBody)
        } catch (ex: Exception) {
            // Malformed JSON surfaces as ConvertException, so the caller sees a conversion failure
            // rather than the HTTP error.
            throw ConvertException(ex.message.orEmpty())
        }
        val message = errorResponse?.message
        val errorCode = errorResponse?.errorCode

        // Only a 422 with a producer uses the body's error code; for example, a 422 with
        // "NEED_H_CAPTCHA" becomes NeedCaptchaException.
        if (httpStatusCode == 422 && errorProducerFor422 != null) {
            throw errorProducerFor422(errorCode, message)
        }
        // A 400 ignores the body's text, while any other status (say 500, or a 422 without a
        // producer) becomes ServerException with the server message as its cause.
        if (httpStatusCode == 400) {
            throw DeleteAccountException(R.string.delete_account_error_common.toTextResource())
        } else {
            // not 400 and not a handled 422, so it's a server error
            throw ServerException(R.string.delete_account_error_common.toTextResource(), Exception(message))
        }
    }

    /**
     * Runs [block]; if it throws [NeedCaptchaException], calls [onCaptchaNeeded] instead.
     */
    private suspend fun withCaptcha(
        onCaptchaNeeded: suspend () -> Unit,
        block: suspend () -> Unit
    ) {
        // Exceptions thrown by parseErrorResponse come out of block, so a captcha demand decoded
        // from a 422 body is caught here.
        try {
            block.invoke()
        } catch (e: NeedCaptchaException) {
            onCaptchaNeeded.invoke()
        }
    }

    /**
     * Wrap the API call with custom error mapping and captcha handling.
     */
    private suspend fun wrapErrors(
        onCaptchaNeeded: (suspend () -> Unit)?,
        errorProducerFor422: ((String?, String?) -> Throwable)?,
        block: suspend () -> Unit
    ) {
        val wrappedBlock = suspend {
            try {
                block.invoke()
            } catch (ex: HttpErrorException) {
                // parseErrorResponse returns Nothing, so a non-null body always ends in a mapped
                // exception; the rethrow below runs only when the body is null.
                ex.body?.let { parseErrorResponse(it, ex.httpCode, errorProducerFor422) }
                throw ex
            }
        }

        // Without a captcha callback, NeedCaptchaException propagates to the caller unchanged.
        if (onCaptchaNeeded != null) {
            withCaptcha(onCaptchaNeeded, wrappedBlock)
        } else {
            wrappedBlock.invoke()
        }
    }

    /**
     * "CANT_DELETE_ACCOUNT" and unknown codes give the same common message; only the captcha code
     * yields a different type.
     */
    private fun toDeleteAccountException(errorCode: String?, message: String?): DeleteAccountException =
        when (errorCode) {
            "NEED_H_CAPTCHA" -> NeedCaptchaException()
            "CANT_DELETE_ACCOUNT" -> DeleteAccountException(R.string.delete_account_error_common.toTextResource())
            else -> DeleteAccountException(R.string.delete_account_error_common.toTextResource())
        }

    /**
     * The captcha retry calls this method recursively with captchaRequired = true, so each retry
     * solves a new captcha first and is wrapped again in its own error handling.
     */
    override suspend fun deleteAccount(password: String, captchaRequired: Boolean): Unit =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapErrors(
                    onCaptchaNeeded = {
                        deleteAccount(password = password, captchaRequired = true)
                    },
                    errorProducerFor422 = ::toDeleteAccountException,
                    block = {
                        val captchaToken =
                            if (captchaRequired) captchaFeature.solve() else null
                        val response = api.deleteAccount(
                            captchaToken = captchaToken,
                            request = DeleteAccountRequest(password = password),
                        )
                        if (response.payload.not()) {
                            // A false payload means the request succeeded at the HTTP level but
                            // the server did not delete the account, so no success event is sent.
                            throw DeleteAccountException(TextResource.fromRes(R.string.delete_account_error_failed))
                        }
                        eventBus.send(DeleteAccountEvent.Success)
                    }
                )
            }
        }
}
