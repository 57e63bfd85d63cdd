/*
 * Loaded referral promo, carried by ReferralPromoState's Data and DataAndRefreshing cases.
 */
package com.jalveno.app.sdk.api.promos.entity

internal data class ReferralPromoData(
    val name: String,
    val code: String,
    val userPromoData: ReferralPromoUserPromoData,
    val campaignEndAt: String,
)
