/*
 * Events from the Google sign-in flow; LogInStart is the only one.
 */
package com.jalveno.app.sdk.api.google.data

sealed interface GoogleEvent {
    object LogInStart : GoogleEvent
}
