/*
 * Callback that baseErrorWrapper calls with server-fault exceptions before throwing
 * ServerException.
 */
package com.jalveno.app.base.data.network.wrappers

interface CriticalErrorHandler {
    fun onCriticalError(exc: Exception)
}
