/*
 * User's referral role, with optional sender and recipient progress data.
 */
package com.jalveno.app.sdk.api.promos.entity

internal data class ReferralPromoUserPromoData(
    val userType: ReferralPromoUserType,
    val sender: ReferralPromoSenderData?,
    val recipient: ReferralPromoRecipientData?,
)
