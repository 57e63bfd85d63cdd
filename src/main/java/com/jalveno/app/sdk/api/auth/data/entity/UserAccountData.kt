/*
 * Account fields from an update; ratesStatus defaults to Bad and vipExpiresAt to null when
 * omitted.
 */
package com.jalveno.app.sdk.api.auth.data.entity

import java.util.Date

data class UserAccountData(
    val email: String?,
    val isParticipantOfRatesAbTest: Boolean,
    val isRatesAbTestEnabledAssignedAt: Date?,
    val ratesStatus: RatesStatus? = RatesStatus.Bad,
    val vipExpiresAt: Date? = null,
    val isSupportVip: Boolean,
    val supportVipExpiresAt: Date?
)
