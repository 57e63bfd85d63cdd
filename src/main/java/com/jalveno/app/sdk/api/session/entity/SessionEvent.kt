/*
 * Three session events as singletons: Authorized, Unauthorized and AuthorizedAnonym.
 */
package com.jalveno.app.sdk.api.session.entity

sealed class SessionEvent {
    data object Authorized : SessionEvent()
    data object Unauthorized : SessionEvent()
    data object AuthorizedAnonym : SessionEvent()
}
