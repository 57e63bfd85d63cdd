/*
 * Unchecked exception raised when a response field needed for conversion is null.
 */
package com.jalveno.app.base.data.network.response.convert

internal class ConvertException(reason: String, cause: Throwable? = null) : RuntimeException(reason,
    cause)
