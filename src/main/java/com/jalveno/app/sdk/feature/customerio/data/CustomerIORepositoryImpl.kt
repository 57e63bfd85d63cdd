/*
 * Adapts the repository interface to the injected CustomerIO client. Each method first writes a
 * debug log line with its arguments, then makes the one matching client call (track, identify or
 * screen) with the same values unchanged.
 */
package com.jalveno.app.sdk.feature.customerio.data

import com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository
import com.valsarex.system.utils.log
import javax.inject.Inject
import io.customer.sdk.CustomerIO

internal class CustomerIORepositoryImpl @Inject constructor(
    private val customerIO: CustomerIO,
) : CustomerIORepository {

    override fun logEvent(eventName: String, params: Map<String, Any>) {
        log(this, "[CustomerIO] event=$eventName params=$params")
        customerIO.track(eventName, params)
    }

    override fun identifyUser(identifier: String, attributes: Map<String, Any>) {
        log(this, "[CustomerIO] identify(identifier=$identifier, attributes=$attributes")
        customerIO.identify(identifier, attributes)
    }

    /**
     * Screens reach the client only through this method, because the provider turns off automatic
     * activity screen tracking.
     */
    override fun trackScreen(screenName: String) {
        log(this, "[CustomerIO] screen=$screenName")
        // Screen event with the default (empty) properties
        customerIO.screen(screenName)
    }
}
