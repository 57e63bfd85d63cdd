package com.jalveno.app.sdk.feature.kyc.domain.entity

import com.jalveno.app.sdk.api.kyc.entity.KycError

/**
 * What the verification SDK reports back while it runs: a refreshed access token or its own error.
 */
sealed interface SumsubEvent {
    data class TokenRefreshed(val token: String) : SumsubEvent
    data class SdkInternalError(val error: KycError) : SumsubEvent
}
