/*
 * Recipient's referral progress: status plus finished against required transaction counts.
 */
package com.jalveno.app.sdk.api.promos.entity

internal data class ReferralPromoRecipientData(
    val status: ReferralPromoRecipientStatus,
    val finishedTransactionCount: Int,

    val requiredTransactionCount: Int,
    val participationStartedAt: String,
)
