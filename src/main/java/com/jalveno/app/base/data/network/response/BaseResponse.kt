/*
 * Generic envelope holding a success flag, error details, a typed payload and a message, plus
 * helpers that turn it or any exception into error text.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
open class BaseResponse<T> {
    @Json(name = "ok")
    var ok: Boolean? = null

    @Json(name = "error")
    var error: ErrorDescription? = null

    @Json(name = "data")
    var data: T? = null

    @Json(name = "apiErrorMessage")
    var apiErrorMessage: String? = null

    /**
     * Builds an ApiException from error, using an empty ErrorDescription when error is null, with
     * apiErrorMessage as the message.
     */
    fun toApiException(): ApiException {
        error?.extra?.limits
        error?.extra?.message
        return ApiException(
            errorDescription = error ?: ErrorDescription(),
            errorMessage = apiErrorMessage
        )
    }
}

/**
 * Falls back to a fixed text when the exception has no errorMessage.
 */
fun ApiException.safeApiMessage(): String {
    return this.errorMessage ?: "Server error"
}

fun Exception.safeNetworkMessage(): String {
    return this.message ?: "Network error"
}
