/*
 * Supplies the anonymous id as a fixed constant string; the suspend method does no lookup at all.
 */
package com.jalveno.app.sdk.feature.auth.data.data

import com.jalveno.app.sdk.feature.auth.data.domain.AnonymousAuthDataRepository

import javax.inject.Inject

internal class AnonymousAuthDataRepositoryImpl @Inject constructor(
) : AnonymousAuthDataRepository {

    override suspend fun fetchAnonymousId() = "ANONYMOUS_AUTH_TOKEN_PLACEHOLDER"
}
