/*
 * Contract for suspending retrieval of the Sumsub access token string.
 */
package com.jalveno.app.sdk.feature.kyc.domain

public interface TokenRepository {
  public suspend fun loadToken(): String
}
