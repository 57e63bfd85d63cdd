package com.jalveno.app.sdk.api.facebook.data

/**
 * Event of the Facebook authorization.
 */
interface FacebookEvent {
    /**
     * Carries no data, so there is a single shared instance.
     */
    object LogInStart : FacebookEvent
}
