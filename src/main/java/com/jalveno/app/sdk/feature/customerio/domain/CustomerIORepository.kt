package com.jalveno.app.sdk.feature.customerio.domain

/**
 * Internal domain repository for Customer.io communication.
 */
internal interface CustomerIORepository {
    /** Tracks a screen view event. */
    fun trackScreen(screenName: String)
    
    /** Identifies a user with attributes. */
    fun identifyUser(identifier: String, attributes: Map<String, Any>)
    
    /** Tracks custom event with parameters. */
    fun logEvent(eventName: String, params: Map<String, Any> = emptyMap())
}
