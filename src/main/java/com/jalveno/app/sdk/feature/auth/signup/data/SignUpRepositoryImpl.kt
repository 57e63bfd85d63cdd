/*
 * Sends email sign-up and code-resend requests, choosing the regular or the anonymous-upgrade
 * endpoint by whether the current user is anonymous. Each public method runs its network call
 * inside wrapErrors, which turns HTTP error bodies into domain exceptions through throwHttpError.
 * For sign-up, a captcha demand is caught and the call is repeated with a solved captcha token. A
 * response whose payload reports no success becomes a ServerException with the general error text.
 */
package com.jalveno.app.sdk.feature.auth.signup.data

import com.jalveno.app.base.data.api.R
import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.signup.entity.NeedCaptchaException
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpEmailIsAlreadyRegisteredException
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpException
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpValidationException
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.auth.signup.data.network.SignUpApi
import com.jalveno.app.sdk.feature.auth.signup.data.network.entity.SignUpEmailRequest
import com.jalveno.app.sdk.feature.auth.signup.data.network.entity.SignUpEmailResendRequest
import com.jalveno.app.sdk.feature.auth.signup.domain.SignUpRepository
import com.jalveno.app.sdk.feature.auth.signup.domain.entity.SignUpResponse

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class SignUpRepositoryImpl @Inject constructor(
    private val api: SignUpApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val captchaFeature: CaptchaFeature,
    private val authDataFeature: AuthDataFeature,
    private val resourceReader: ResourceReader,
    private val abTestsFeature: AbTestsFeature,
    private val referAFriendFeature: ReferAFriendFeature,
) : SignUpRepository {

    /**
     * Built once per repository and reused for every error body; the Kotlin reflection factory
     * lets Moshi fill ErrorResponse's Kotlin properties.
     */
    private val errorResponseAdapter =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(ErrorResponse::class.java)

    // Maps an HTTP error body to the matching domain exception and throws it.
    private fun throwHttpError(
        responseBody: String,
        httpStatusCode: Int,
        errorProducerFor422: ((errorCode: String?, errorMessage: String?) -> Throwable)?,
    ): Nothing {
        // Malformed JSON surfaces as ConvertException rather than a status-based error. A body
        // that parses to null leaves both code and message null, so a 422 producer then receives
        // nulls.
        val errorResponse: ErrorResponse? = try {
            errorResponseAdapter.fromJson(responseBody)
        } catch (e: Exception) {
            throw ConvertException(e.message.orEmpty())
        }
        val errorCode = errorResponse?.errorCode
        val errorMessage = errorResponse?.message

        // Only a 422 with a producer, or any 400, reaches the throw below. Every other status,
        // including 422 when no producer is given, throws ServerException straight from the else
        // branch and keeps the server message only as the cause.
        val exception: Throwable = when {
            httpStatusCode == 422 && errorProducerFor422 != null -> {
                errorProducerFor422(errorCode, errorMessage)
            }

            httpStatusCode == 400 -> {
                SignUpValidationException()
            }

            else -> {
                throw ServerException(
                    textMessage = R.string.general_error.toTextResource(),
                    cause = Exception(errorMessage)
                )
            }
        }
        throw exception
    }

    /**
     * Catches NeedCaptchaException from block and returns whatever the fallback returns instead;
     * any other exception passes through untouched.
     */
    private suspend fun <T> withCaptcha(
        onCaptchaNeeded: suspend () -> T,
        block: suspend () -> T,
    ): T {
        return try {
            block()
        } catch (e: NeedCaptchaException) {
            onCaptchaNeeded()
        }
    }

    private suspend fun <T> wrapErrors(
        onCaptchaNeeded: (suspend () -> T)? = null,
        errorProducerFor422: ((errorCode: String?, errorMessage: String?) -> Throwable)? = null,
        block: suspend () -> T,
    ): T {
        // The HTTP conversion is wrapped inside withCaptcha, not outside it. This way a 422
        // already mapped to NeedCaptchaException is a domain exception by the time withCaptcha
        // sees it; reversing the order would let the raw HttpErrorException escape the captcha
        // handling.
        val wrapped = suspend {
            try {
                block()
            } catch (e: HttpErrorException) {
                val responseBody = e.body
                if (responseBody != null) {
                    throwHttpError(
                        responseBody = responseBody,
                        httpStatusCode = e.httpCode,
                        errorProducerFor422 = errorProducerFor422,
                    )
                } else {
                    // With no body there is nothing to map, so the original HTTP exception is
                    // rethrown unchanged, whatever its status.
                    throw e
                }
            }
        }

        return if (onCaptchaNeeded != null) {
            withCaptcha(onCaptchaNeeded = onCaptchaNeeded, block = wrapped)
        } else {
            wrapped()
        }
    }

    override suspend fun signUp(params: SignUpParams, useCaptcha: Boolean): SignUpResponse =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // The captcha fallback calls signUp again with useCaptcha set. The retry therefore
                // goes through the same wrapping, delay and endpoint choice, this time sending a
                // solved captcha token.
                wrapErrors(
                    onCaptchaNeeded = { signUp(params, useCaptcha = true) },
                    errorProducerFor422 = { errorCode, _ ->
                        when (errorCode) {
                            "NEED_H_CAPTCHA" -> NeedCaptchaException()
                            "EMAIL_ALREADY_EXISTS" -> SignUpEmailIsAlreadyRegisteredException()
                            else -> SignUpException(resourceReader.getString(R.string.general_error))
                        }
                    },
                ) {
                    // Every attempt, including a captcha retry, waits 500 ms before building the
                    // request.
                    delay(500L)

                    val isAnonymous = authDataFeature.isAnonymous()
                    val captchaToken = if (useCaptcha) {
                        captchaFeature.solve()
                    } else null

                    // The referrer id becomes a number only when it is present, non-blank and
                    // numeric. For example, "123" gives 123, while "" or "abc" gives null and the
                    // field is sent empty.
                    val referrerIdDto = referAFriendFeature.state
                        .value
                        .referrerId
                        ?.takeIf { it.isNotBlank() }
                        ?.toLongOrNull()

                    val request = SignUpEmailRequest(
                        email = params.email,
                        subscribeStatus = params.subscribe,
                        isRatesAbTestEnabled = if (!isAnonymous) {
                            // Computed only for signed-in users: true when the A/B override equals
                            // New, false otherwise. Anonymous users send null.
                            abTestsFeature.observeOverrides().value == DefaultNewValue.New
                        } else null,
                        referredBy = referrerIdDto,
                    )

                    (if (isAnonymous.not()) {
                        api.signUp(
                            captchaToken = captchaToken,
                            request = request,
                        )
                    } else {
                        // Anonymous users are upgraded through a separate endpoint, using the same
                        // captcha token and request body.
                        api.anonUpgrade(
                            captchaToken = captchaToken,
                            request = request,
                        )
                    }).payload.also {
                        // A response that arrives without an HTTP error but reports failure is
                        // still treated as a general server error.
                        if (!it.success) {
                            throw ServerException(
                                textMessage = R.string.general_error.toTextResource(),
                                cause = Exception()
                            )
                        }
                    }
                }
            }
        }

    override suspend fun resendCode(email: String): SignUpResponse =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // No captcha fallback is passed here, and NEED_H_CAPTCHA is not mapped, so a
                // captcha demand on resend ends as a SignUpException.
                wrapErrors(
                    errorProducerFor422 = { errorCode, _ ->
                        when (errorCode) {
                            "EMAIL_ALREADY_EXISTS" -> SignUpEmailIsAlreadyRegisteredException()
                            else -> SignUpException(resourceReader.getString(R.string.general_error))
                        }
                    },
                ) {
                    delay(500L)

                    val isAnonymous = authDataFeature.isAnonymous()

                    (if (isAnonymous.not()) {
                        api.resendSignUp(SignUpEmailResendRequest(email))
                    } else {
                        // Same split by anonymity as signUp, with the email as the only request
                        // content and no captcha token.
                        api.resendAnonUpgrade(SignUpEmailResendRequest(email))
                    }).payload.also {
                        if (!it.success) {
                            throw ServerException(
                                textMessage = R.string.general_error.toTextResource(),
                                cause = Exception()
                            )
                        }
                    }
                }
            }
        }
}
