package com.jalveno.app.sdk.feature.auth.login.data

import abtests.AbTestsFeature
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.InvalidCodeException
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.api.auth.login.entity.NeedCaptchaException
import com.jalveno.app.sdk.api.auth.login.entity.ValidationException
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.auth.login.data.network.AuthApi
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.LogoutResponseDto
import com.jalveno.app.sdk.feature.auth.login.domain.LoginRepository
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest
import com.squareup.moshi.Moshi
import h30.b_2
import javax.inject.Inject
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal class LoginRepositoryImpl @Inject constructor(
    private val authApi: AuthApi,
    private val moshi: Moshi,
    private val dispatchers: Dispatchers,
    private val resourceReader: ResourceReader,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val captchaFeature: CaptchaFeature,
    private val abTestsFeature: AbTestsFeature,
    private val referAFriendFeature: ReferAFriendFeature,
) : LoginRepository {

    /**
     * Built from its own Moshi.Builder with b_2() added rather than from the injected moshi, so
     * error bodies are read with that adapter set.
     */
    private val errorResponseAdapter = Moshi.Builder().add(b_2()).build().adapter(ErrorResponse::class.java)

    // Maps an error body and HTTP status to the matching login exception.
    private fun throwLoginError(
        responseBody: String,
        httpStatusCode: Int,
        errorProducerFor422: (errorCode: String?, apiMessage: String?) -> Throwable,
    ): Nothing {
        val errorResponse = try {
            errorResponseAdapter.fromJson(responseBody)
        } catch (e: Exception) {
            // An unparseable error body surfaces as ConvertException instead of a login exception;
            // a null message becomes "".
            throw ConvertException(e.message ?: "")
        }

        val apiMessage = errorResponse?.message
        throw when (httpStatusCode) {
            // 403 and the default case carry the server message; 400 always uses a fixed text and
            // drops it.
            403 -> InvalidCodeException(apiMessage)
            400 -> ValidationException("validation error")
            // Only 422 consults errorCode, and only through the caller's producer; every caller
            // here ignores it.
            422 -> errorProducerFor422(errorResponse?.errorCode, apiMessage)
            else -> LoginException(apiMessage)
        }
    }

    // Runs [block]; when the server asks for a captcha, falls back to [onCaptchaNeeded].
    private suspend fun <T> withCaptcha(
        onCaptchaNeeded: suspend () -> T,
        block: suspend () -> T,
    ): T = try {
        block()
    } catch (e: NeedCaptchaException) {
        // NeedCaptchaException is caught outside the HTTP mapping, so it must come straight from
        // block(); throwLoginError never raises it.
        onCaptchaNeeded()
    }

    /**
     * Converts HttpException into login exceptions and optionally adds a single captcha fallback
     * around that conversion.
     */
    private suspend fun <T> wrapLoginErrors(
        onCaptchaNeeded: (suspend () -> T)? = null,
        errorProducerFor422: (errorCode: String?, apiMessage: String?) -> Throwable,
        block: suspend () -> T,
    ): T {
        val action: suspend () -> T = {
            try {
                block()
            } catch (e: HttpException) {
                // A missing response or error body becomes an empty string and goes through the
                // same parse.
                throwLoginError(e.response()?.errorBody()?.string().orEmpty(), e.code(), errorProducerFor422)
            }
        }
        // Without a fallback, NeedCaptchaException passes through unchanged.
        return if (onCaptchaNeeded != null) {
            withCaptcha(onCaptchaNeeded) { action() }
        } else {
            action()
        }
    }

    override suspend fun login(
        request: ServerLoginRequest.WithEmailAndPassword,
        isRetry: Boolean,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher) {
        criticalErrorHandler.baseErrorWrapper {
            wrapLoginErrors(
                onCaptchaNeeded = if (!isRetry) suspend { login(request, isRetry = true) } else null,
                errorProducerFor422 = { _, apiMessage -> LoginException(apiMessage) },
            ) {
                authApi.login(request)
            }
        }
    }

    override suspend fun logout(): LogoutResponseDto = withContext(dispatchers.unconfinedDispatcher) {
        // Not passed through wrapLoginErrors, so HTTP errors are not mapped to login exceptions
        // here.
        criticalErrorHandler.baseErrorWrapper { authApi.logout() }
    }

    override suspend fun login(
        request: ServerLoginRequest.WithAnonymUpgradeConfirm,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher) {
        criticalErrorHandler.baseErrorWrapper {
            // No captcha fallback for this request type.
            wrapLoginErrors(errorProducerFor422 = { _, apiMessage -> LoginException(apiMessage) }) {
                authApi.login(request)
            }
        }
    }

    override suspend fun login(
        request: ServerLoginRequest.WithNewPassword,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher) {
        criticalErrorHandler.baseErrorWrapper {
            wrapLoginErrors(errorProducerFor422 = { _, apiMessage -> LoginException(apiMessage) }) {
                authApi.login(request)
            }
        }
    }

    override suspend fun login(
        request: ServerLoginRequest.WithRegistrationConfirmCode,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher) {
        criticalErrorHandler.baseErrorWrapper {
            wrapLoginErrors(errorProducerFor422 = { _, apiMessage -> LoginException(apiMessage) }) {
                authApi.login(request)
            }
        }
    }

    override suspend fun login(
        request: ServerLoginRequest.Google,
        isRetry: Boolean,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher) {
        criticalErrorHandler.baseErrorWrapper {
            wrapLoginErrors(
                onCaptchaNeeded = if (!isRetry) suspend { login(request, isRetry = true) } else null,
                errorProducerFor422 = { _, apiMessage -> LoginException(apiMessage) },
            ) {
                authApi.login(request)
            }
        }
    }

    override suspend fun login(
        request: ServerLoginRequest.Anonym,
        isRetry: Boolean,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher) {
        criticalErrorHandler.baseErrorWrapper {
            wrapLoginErrors(
                onCaptchaNeeded = if (!isRetry) suspend { login(request, isRetry = true) } else null,
                errorProducerFor422 = { _, apiMessage -> LoginException(apiMessage) },
            ) {
                authApi.login(request)
            }
        }
    }
}
