/*
 * Supplies the identifier sent as the anonymous access token.
 */
package com.jalveno.app.sdk.feature.auth.data.domain

internal interface AnonymousAuthDataRepository {

    suspend fun fetchAnonymousId(): String
}
