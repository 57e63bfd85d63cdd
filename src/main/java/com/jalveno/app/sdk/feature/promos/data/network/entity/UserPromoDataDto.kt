/*
 * Holds referral promo user data decoded from JSON. payload maps the userType string to a
 * ReferralPromoUserType and converts the optional sender and recipient blocks.
 */
package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoUserPromoData
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoUserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserPromoDataDto(
    @param:Json(name = "userType")
    val userType: String,
    @param:Json(name = "sender")
    val sender: SenderDto?,
    @param:Json(name = "recipient")
    val recipient: RecipientDto?
) : Dto<ReferralPromoUserPromoData> {
    override val payload: ReferralPromoUserPromoData
        get() {
            // Matching is exact and case-sensitive, so any other string, such as "Sender", falls
            // back to Unknown instead of failing.
            val type = when (userType) {
                "sender" -> ReferralPromoUserType.Sender
                "recipient" -> ReferralPromoUserType.Recipient
                "senderAndRecipient" -> ReferralPromoUserType.SenderAndRecipient
                else -> ReferralPromoUserType.Unknown
            }

            // Sender and recipient are converted only when present and stay null otherwise,
            // whatever the userType.
            return ReferralPromoUserPromoData(
                userType = type,
                sender = sender?.payload,
                recipient = recipient?.payload
            )
        }
}
