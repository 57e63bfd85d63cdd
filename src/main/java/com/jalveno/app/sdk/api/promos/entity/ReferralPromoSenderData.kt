/*
 * Sender's referral progress: registered and finished recipients against the required count.
 */
package com.jalveno.app.sdk.api.promos.entity

internal data class ReferralPromoSenderData(
    val registeredRecipientCount: Int,
    val finishedRecipientCount: Int,
    val requiredRecipientCount: Int,
)
