/*
 * Result of loading a KYC token: the token string or a KycError.
 */
package com.jalveno.app.sdk.feature.kyc.domain

import com.jalveno.app.sdk.api.kyc.entity.KycError

sealed interface TokenLoadResult {
    data class Success(val token: String) : TokenLoadResult
    data class Error(val error: KycError) : TokenLoadResult
}
