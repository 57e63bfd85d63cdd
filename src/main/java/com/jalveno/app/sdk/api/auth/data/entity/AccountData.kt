/*
 * Account snapshot whose methods derive VIP status from expiry dates.
 */
package com.jalveno.app.sdk.api.auth.data.entity

import java.util.Date

data class AccountData(
    val userId: String?,
    val email: String?,
    val fullName: String?,
    val firstName: String?,
    val isParticipantOfRatesAbTest: Boolean,
    val isParticipantOfRatesAbTestAssignedAt: Date?,
    val ratesStatus: RatesStatus?,
    val vipExpiresAt: Date?,
    val isSupportVip: Boolean,
    val supportVipExpiresAt: Date?
) {
    /**
     * Vip status counts only with a future vipExpiresAt, and a null expiry means not VIP;
     * otherwise active support VIP decides.
     */
    fun isVip() = (ratesStatus == RatesStatus.Vip && (vipExpiresAt?.after(Date(System.currentTimeMillis())) ?: false)) || isSupportVipActive()

    /**
     * Here a null expiry means support VIP never expires.
     */
    fun isSupportVipActive() = isSupportVip && (supportVipExpiresAt?.after(Date(System.currentTimeMillis())) ?: true)
}
