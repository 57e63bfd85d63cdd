/*
 * IOException carrying an optional ApiError; message returns errorMessage verbatim.
 */
package com.jalveno.app.base.data.network.errors

import java.io.IOException

class ApiErrorException(
    val error: ApiError? = null,
    errorMessage: String? = null
) : IOException(errorMessage) {

    override val message = errorMessage
}
