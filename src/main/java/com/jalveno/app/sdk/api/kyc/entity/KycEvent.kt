/*
 * One-off KYC event; SdkInternalError wraps the KycError that occurred.
 */
package com.jalveno.app.sdk.api.kyc.entity

sealed interface KycEvent {
    data class SdkInternalError(val error: KycError) : KycEvent
}
