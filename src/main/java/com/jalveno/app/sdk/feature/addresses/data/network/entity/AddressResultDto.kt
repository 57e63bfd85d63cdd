/*
 * Models one favorite address as read from JSON and converts it to the Address entity. While
 * converting, it normalizes extraId and iconUrl.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up AddressResultDtoJsonAdapter in this package to read
 * and write this class.
 */
@JsonClass(generateAdapter = true)
data class AddressResultDto(
    @Json(name = "id")
    val id: Long,

    @Json(name = "user_id")
    val userId: Long?,

    @Json(name = "address")
    val address: String,

    @Json(name = "currency")
    val currency: String,

    @Json(name = "extraId")
    val extraId: String?,

    @Json(name = "iconURL")
    val iconUrl: String,

    @Json(name = "label")
    val label: String?,

    @Json(name = "type")
    val type: String,
) : Dto<Address> {

    /**
     * Because this is a getter, each read builds a new Address. A blank or whitespace-only extraId
     * becomes null, and other values are trimmed, so "  42 " gives "42". Every "-old" is removed
     * from iconUrl, so "coin-old.png" gives "coin.png".
     */
    override val payload: Address
        get() = Address(
            id = id,
            userId = userId,
            address = address,
            currency = currency,
            extraId = if (extraId?.trim()?.isNotEmpty() == true) extraId.trim() else null,
            iconUrl = iconUrl.replace("-old", ""),
            label = label,
            type = type
        )
}
