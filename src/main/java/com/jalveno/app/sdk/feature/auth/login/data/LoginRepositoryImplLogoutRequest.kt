/*
 * Logs out through authApi after a fixed 500 ms wait, and returns the response only when it
 * reports success. An HTTP error that has a body is parsed into an ErrorResponse and rethrown as a
 * domain exception, while an UnauthorizedException is treated as an already signed-out result.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.errors.UnauthorizedException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.api.auth.login.entity.ValidationException
import com.jalveno.app.sdk.feature.auth.login.R
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.LogoutRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.LogoutResponseDto
import kotlinx.coroutines.delay

internal suspend fun LoginRepositoryImpl.logoutRequest(): LogoutResponseDto {
    try {
        /**
         * При 401 (UnauthorizedException) возвращается LogoutResponseDto(true) = signed out
         */
        delay(500L)
        val response = authApi.logout(request = LogoutRequest())
        if (response.isSuccess) {
            return response
        } else {
            // This is a plain Exception, not one of the two caught types, so it reaches the caller
            // unchanged.
            throw Exception(resourceReader.getString(R.string.logout_error))
        }
    } catch (exception: HttpErrorException) {
        // With no body there is nothing to parse, so the original HTTP error propagates.
        val errorResponseString = exception.body ?: throw exception
        val errorResponse: ErrorResponse? =
            try {
                errorResponseAdapter.fromJson(errorResponseString)
            } catch (e: Exception) {
                // A malformed body surfaces as ConvertException instead of the HTTP error, keeping
                // only the parser's message.
                throw ConvertException(e.message.orEmpty())
            }
        val errorMessage = errorResponse?.message
        // A 400 discards the server message for a fixed ValidationException; any other code
        // carries errorResponse.message, which may be null.
        throw when (exception.httpCode) {
            400 -> {
                ValidationException("validation error")
            }

            else -> {
                LoginException(errorMessage)
            }
        }
    } catch (e: UnauthorizedException) {
        return LogoutResponseDto(true)
    }
}
