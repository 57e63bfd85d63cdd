/*
 * Immutable referral snapshot pairing an optional referrer id with the link state.
 */
package com.jalveno.app.sdk.api.referafriend.entity

data class ReferAFriendState(
    val referrerId: String?,
    val referralLinkState: ReferralLinkState,
)
