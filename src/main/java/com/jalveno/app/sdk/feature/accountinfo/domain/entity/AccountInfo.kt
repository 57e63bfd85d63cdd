/*
 * Domain model of fetched account data; any nullable field may be absent, and the interactor
 * copies every field into UserAccountData.
 */
package com.jalveno.app.sdk.feature.accountinfo.domain.entity

import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import java.util.Date

internal data class AccountInfo(
    val email: String?,
    val isRatesAbTestEnabled: Boolean,
    val isRatesAbTestEnabledAssignedAt: Date?,
    val ratesStatus: RatesStatus?,
    val isSupportVip: Boolean,
    val supportVipExpiresAt: Date?,
    val vipExpiresAt: Date?,
)
