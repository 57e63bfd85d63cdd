/*
 * Defines the wire shape of the account info reply and converts it into the domain AccountInfo.
 * Each property reads one JSON key, and several Kotlin names differ from their keys, for example
 * isVip becomes isSupportVip and abHint becomes isRatesAbTestEnabled. The payload getter builds a
 * new AccountInfo on every read, parsing the three timestamp strings and the status text each
 * time.
 */
package com.jalveno.app.sdk.feature.accountinfo.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.feature.accountinfo.domain.entity.AccountInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.Instant
import java.util.Date

/**
 * Key vipExpiresAt feeds AccountInfo.supportVipExpiresAt, while abHintVipExpiresAt feeds
 * AccountInfo.vipExpiresAt. Each timestamp that is present must be an ISO-8601 instant with a zone
 * designator such as Z, otherwise Instant.parse throws when payload is read. Status matching is
 * exact: "usual", "bad" and "vip" map to RatesStatus values, and "VIP" or null give null.
 */
@JsonClass(generateAdapter = true)
internal class AccountInfoResponse(
    @Json(name = "userId")
    val userId: BigDecimal,
    @Json(name = "email")
    val email: String?,
    @Json(name = "refId")
    val refId: String?,
    @Json(name = "refLink")
    val refLink: String?,
    @Json(name = "isUnknown")
    val isUnknown: Boolean,
    @Json(name = "isVip")
    val isSupportVip: Boolean,
    @Json(name = "vipExpiresAt")
    val supportVipExpiresAt: String?,
    @Json(name = "abHint")
    val isRatesAbTestEnabled: Boolean,
    @Json(name = "abHintAssignedAt")
    val isRatesAbTestEnabledAssignedAt: String?,
    @Json(name = "abHintStatus")
    val ratesStatus: String?,
    @Json(name = "abHintVipExpiresAt")
    val vipRateExpiresAt: String?,
) : Dto<AccountInfo> {

    /**
     * userId, refId, refLink and isUnknown never reach AccountInfo.
     */
    override val payload: AccountInfo get() = AccountInfo(
        email = email,
        isRatesAbTestEnabled = isRatesAbTestEnabled,
        isRatesAbTestEnabledAssignedAt = isRatesAbTestEnabledAssignedAt?.let { Date.from(Instant.parse(it)) },
        ratesStatus = when (ratesStatus) {
            "usual" -> RatesStatus.Usual
            "bad" -> RatesStatus.Bad
            "vip" -> RatesStatus.Vip
            else -> null
        },
        isSupportVip = isSupportVip,
        supportVipExpiresAt = supportVipExpiresAt?.let { Date.from(Instant.parse(it)) },
        vipExpiresAt = vipRateExpiresAt?.let { Date.from(Instant.parse(it)) },
    )
}
