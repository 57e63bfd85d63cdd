/*
 * Whether a referral link exists: Unavailable, or Available with the link string.
 */
package com.jalveno.app.sdk.api.referafriend.entity

sealed interface ReferralLinkState {
    object Unavailable : ReferralLinkState
    data class Available(val link: String) : ReferralLinkState
}
