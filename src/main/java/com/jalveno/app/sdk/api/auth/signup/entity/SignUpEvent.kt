/*
 * One-off sign-up events; FirstRequestSuccess is the only case.
 */
package com.jalveno.app.sdk.api.auth.signup.entity

sealed interface SignUpEvent {
    data object FirstRequestSuccess : SignUpEvent
}
