/*
 * Exception that carries a server ErrorDescription and an optional message, which is passed on to
 * Exception.
 */
package com.jalveno.app.base.data.network.response

open class ApiException(private val errorDescription: ErrorDescription, val errorMessage: String? = null): Exception(errorMessage)
