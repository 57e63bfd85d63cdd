/*
 * Runs block, and for an HTTP error with a body hands that body, the status code and errorMapper
 * to parseLoginErrorResponse, whose outcome replaces the block's result.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse

/**
 * Вызывает [block], при HTTP-ошибке с телом разбирает ответ через [parseLoginErrorResponse].
 */
internal suspend fun <T> LoginRepositoryImpl.wrapLoginErrors(
    errorMapper: (ErrorResponse, Int) -> Throwable,
    block: suspend () -> T,
): T {
    val action: suspend () -> T = {
        try {
            block()
        } catch (exception: HttpErrorException) {
            // An HttpErrorException without a body is rethrown unchanged.
            val errorResponseString = exception.body ?: throw exception
            parseLoginErrorResponse(errorResponseString, exception.httpCode, errorMapper)
        }
    }
    return action()
}
