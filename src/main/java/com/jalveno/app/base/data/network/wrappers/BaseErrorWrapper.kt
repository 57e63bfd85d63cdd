/*
 * Runs a suspending block and turns the exceptions it throws into domain exceptions carrying a
 * text resource, passing those treated as server faults to an optional handler first. API errors,
 * conversion failures and HTTP 400 or 404 become ServerException after onCriticalError. An
 * unauthorized error becomes AuthorizationException and a failed SSL handshake becomes
 * SslException. Other HTTP codes and remaining IOExceptions become ConnectionException. Anything
 * else is rethrown unchanged. Only Exception is caught, so Errors pass through.
 */
package com.jalveno.app.base.data.network.wrappers

import com.jalveno.app.base.data.api.R
import com.jalveno.app.base.data.network.errors.ApiErrorExceptionOld
import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.errors.UnauthorizedException
import com.jalveno.app.base.data.network.errors.v2.ApiErrorException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.domain.errors.AuthorizationException
import com.jalveno.app.base.domain.errors.ConnectionException
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.domain.errors.SslException
import com.jalveno.app.base.resources.toTextResource
import java.io.IOException
import java.net.HttpURLConnection
import javax.net.ssl.SSLHandshakeException

suspend inline fun <T> baseErrorWrapper(
    criticalErrorHandler: CriticalErrorHandler?,
    block: suspend () -> T
): T {
    return try {
        block()
    } catch (exc: Exception) {
        // Branches are tested in order, so SSLHandshakeException, itself an IOException, is
        // matched before the general IOException branch can claim it.
        when (exc) {
            is ApiErrorExceptionOld, is ApiErrorException, is ConvertException -> {
                criticalErrorHandler?.onCriticalError(exc)
                throw ServerException(R.string.server_error.toTextResource(), exc)
            }
            is UnauthorizedException -> {
                throw AuthorizationException(R.string.unauthorized_error.toTextResource())
            }
            is SSLHandshakeException -> {
                throw SslException(R.string.ssl_error.toTextResource())
            }
            is HttpErrorException -> {
                when (exc.httpCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        criticalErrorHandler?.onCriticalError(exc)
                        throw ServerException(R.string.server_error.toTextResource(), exc)
                    }
                    else -> {
                        // For example, a 500 or 503 code lands here and is shown as a connection
                        // error without calling the handler.
                        throw ConnectionException(R.string.connection_error.toTextResource(), exc)
                    }
                }
            }
            is IOException -> {
                throw ConnectionException(R.string.connection_error.toTextResource(), exc)
            }
            else -> {
                throw exc
            }
        }
    }
}
