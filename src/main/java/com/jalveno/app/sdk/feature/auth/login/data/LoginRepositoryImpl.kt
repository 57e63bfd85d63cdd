/*
 * Implements the login repository, where every public operation switches to the unconfined
 * dispatcher and runs its flow inside baseErrorWrapper with the injected critical error handler.
 * wrapLoginErrors catches HttpErrorException from a block, parses the error body with
 * errorResponseAdapter and rethrows a login exception chosen by HTTP status. When a captcha
 * fallback is supplied, a NeedCaptchaException raised during that block or its mapping leads to
 * one call of the fallback. The only state held beyond the injected dependencies is the error
 * adapter, built once per instance.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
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
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.auth.login.data.network.AuthApi
import com.jalveno.app.sdk.feature.auth.login.domain.LoginRepository
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class LoginRepositoryImpl @Inject constructor(
    val authApi: AuthApi,
    private val moshi: Moshi,
    private val dispatchers: Dispatchers,
    val resourceReader: ResourceReader,
    private val criticalErrorHandler: CriticalErrorHandler,
    val captchaFeature: CaptchaFeature,
    val abTestsFeature: AbTestsFeature,
    val referAFriendFeature: ReferAFriendFeature,
) : LoginRepository {

    /**
     * Built from its own Moshi.Builder with KotlinJsonAdapterFactory added rather than from the
     * injected moshi, so error bodies are read with that adapter set.
     */
    val errorResponseAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ErrorResponse::class.java)

    // Maps an error body and HTTP status to the matching login exception.
    private fun throwLoginError(
        responseBody: String,
        httpStatusCode: Int,
        errorProducerFor422: (errorCode: String?, apiMessage: String?) -> Throwable,
    ): Nothing {
        // Any parse failure, such as malformed JSON, is rethrown as ConvertException, and a null
        // exception message becomes an empty string.
        val errorResponse = try {
            errorResponseAdapter.fromJson(responseBody)
        } catch (e: Exception) {
            throw ConvertException(e.message ?: "")
        }

        // fromJson can return null, which leaves both apiMessage and the errorCode given to the
        // 422 producer null.
        val apiMessage = errorResponse?.message
        // The chosen Throwable is thrown rather than returned, so the function never completes
        // normally; for example, a 500 status with body {"message":"m"} throws
        // LoginException("m").
        throw when (httpStatusCode) {
            403 -> InvalidCodeException(apiMessage)
            // A 400 status discards the server message and always uses this fixed text.
            400 -> ValidationException("validation error")
            // Only 422 consults errorCode, and only through the caller's producer.
            422 -> errorProducerFor422(errorResponse?.errorCode, apiMessage)
            else -> LoginException(apiMessage)
        }
    }

    // Runs [block]; when the server asks for a captcha, falls back to [onCaptchaNeeded].
    private suspend fun <T> withCaptcha(
        onCaptchaNeeded: suspend () -> T,
        block: suspend () -> T,
    ): T = try {
        // Exceptions other than NeedCaptchaException pass through unchanged.
        block()
    } catch (e: NeedCaptchaException) {
        // NeedCaptchaException is caught outside the HTTP mapping: it comes from block() through
        // the caller's 422 producer.
        onCaptchaNeeded()
    }

    /**
     * Converts HttpErrorException into login exceptions and optionally adds a single captcha
     * fallback around that conversion.
     */
    suspend fun <T> wrapLoginErrors(
        onCaptchaNeeded: (suspend () -> T)? = null,
        errorProducerFor422: (errorCode: String?, apiMessage: String?) -> Throwable,
        block: suspend () -> T,
    ): T {
        // HTTP errors are mapped inside action, so withCaptcha only sees login exceptions; if the
        // order were swapped, a NeedCaptchaException produced by the 422 producer would escape the
        // captcha catch.
        val action: suspend () -> T = {
            try {
                // Exceptions other than HttpErrorException are not mapped and propagate as thrown.
                block()
            } catch (e: HttpErrorException) {
                // A missing error body becomes an empty string and goes through the same parse.
                throwLoginError(e.body.orEmpty(), e.httpCode, errorProducerFor422)
            }
        }
        return if (onCaptchaNeeded != null) {
            // The fallback runs outside action, so an HttpErrorException it throws is not mapped
            // here, and a second NeedCaptchaException propagates; the fallback is tried at most
            // once.
            withCaptcha(onCaptchaNeeded) { action() }
        } else {
            // Without a fallback, a NeedCaptchaException from the 422 producer reaches the caller.
            action()
        }
    }

    override suspend fun loginWithEmailAndPassword(
        request: ServerLoginRequest.WithEmailAndPassword,
        requiresCaptcha: Boolean,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher()) {
        // requiresCaptcha is passed to loginWithEmailAndPasswordFlow unchanged, and the dispatcher
        // switch happens before baseErrorWrapper is entered.
        baseErrorWrapper(criticalErrorHandler) { loginWithEmailAndPasswordFlow(request, requiresCaptcha) }
    }

    override suspend fun logout(): Unit = withContext(dispatchers.unconfinedDispatcher()) {
        // Not passed through wrapLoginErrors: logoutRequest maps its own HTTP errors.
        baseErrorWrapper(criticalErrorHandler) { logoutRequest() }
    }

    override suspend fun upgradeAnonym(
        request: ServerLoginRequest.WithAnonymUpgradeConfirm,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher()) {
        // Follows the same dispatcher-then-baseErrorWrapper order, and anonymUpgradeFlow receives
        // the request as given.
        baseErrorWrapper(criticalErrorHandler) { anonymUpgradeFlow(request) }
    }

    override suspend fun resetPassword(
        request: ServerLoginRequest.WithNewPassword,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher()) {
        // resetPasswordLogin runs under the same wrapper and handler as the other operations.
        baseErrorWrapper(criticalErrorHandler) { resetPasswordLogin(request) }
    }

    override suspend fun confirmRegistration(
        request: ServerLoginRequest.WithRegistrationConfirmCode,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher()) {
        // registrationConfirmFlow runs under the same dispatcher switch and baseErrorWrapper as
        // the other operations.
        baseErrorWrapper(criticalErrorHandler) { registrationConfirmFlow(request) }
    }

    override suspend fun loginWithGoogle(
        request: ServerLoginRequest.Google,
        requiresCaptcha: Boolean,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher()) {
        // requiresCaptcha is forwarded to googleLoginWithErrors, which receives the request as
        // given.
        baseErrorWrapper(criticalErrorHandler) { googleLoginWithErrors(request, requiresCaptcha) }
    }

    override suspend fun loginAnonym(
        request: ServerLoginRequest.Anonym,
        requiresCaptcha: Boolean,
    ): UserAuthData = withContext(dispatchers.unconfinedDispatcher()) {
        // requiresCaptcha is forwarded to anonymLoginWithErrors, under the same dispatcher and
        // wrapper as the other logins.
        baseErrorWrapper(criticalErrorHandler) { anonymLoginWithErrors(request, requiresCaptcha) }
    }
}
