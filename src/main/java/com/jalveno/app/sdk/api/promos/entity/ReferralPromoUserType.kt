/*
 * Referral role of the user, stored in ReferralPromoUserPromoData.
 */
package com.jalveno.app.sdk.api.promos.entity

internal enum class ReferralPromoUserType {
    SenderAndRecipient, Sender, Recipient, Unknown,
}
