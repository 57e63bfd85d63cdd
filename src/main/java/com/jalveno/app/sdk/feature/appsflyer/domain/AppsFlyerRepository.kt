/*
 * Abstraction over AppsFlyer used by the interactors: device id, event logging and a first-launch
 * conversion callback.
 */
package com.jalveno.app.sdk.feature.appsflyer.domain

public interface AppsFlyerRepository {
    public val uniqueDeviceId: String?

    public fun logEvent(eventName: String, params: Map<String, Any>? = null)

    public fun registerFirstLaunchCallback(onFirstSuccessfulLaunchViaAppsflyerLink: ((Map<String, Any?>) -> Unit))
}
