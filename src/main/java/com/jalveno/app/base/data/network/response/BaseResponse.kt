package com.jalveno.app.base.data.network.response

import f30.g_2
import f30.i_2
import x50.e_2

@e_2
@i_2(generateAdapter = true)
open class BaseResponse<T> {
    @g_2(name = "ok")
    var ok: Boolean? = null

    @g_2(name = "error")
    var error: ErrorDescription? = null

    @g_2(name = "data")
    var data: T? = null

    @g_2(name = "apiErrorMessage")
    var apiErrorMessage: String? = null

    /**
     * A missing error becomes an ErrorDescription with all fields null, and apiErrorMessage,
     * possibly null, becomes the exception message.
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
