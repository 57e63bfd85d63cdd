/*
 * Status of a referral recipient, stored in ReferralPromoRecipientData.
 */
package com.jalveno.app.sdk.api.promos.entity

internal enum class ReferralPromoRecipientStatus {
    Processing, Completed, Unknown,
}
