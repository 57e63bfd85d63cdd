/*
 * Holds the server's reply to a create call and maps it to Address. Unlike AddressResultDto, it
 * has no user_id and a non-null label.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAddressResultDto(
    @Json(name = "id")
    val id: Long,

    @Json(name = "address")
    val address: String,

    @Json(name = "currency")
    val currency: String,

    @Json(name = "extraId")
    val extraId: String?,

    @Json(name = "iconURL")
    val iconUrl: String,

    @Json(name = "label")
    val label: String,

    @Json(name = "type")
    val type: String,
) : Dto<Address> {

    /**
     * userId is always null because the reply carries none. Unlike AddressResultDto's payload,
     * extraId and iconUrl pass through untouched, with no trimming and no "-old" removal.
     */
    override val payload: Address
        get() = Address(
            id = id,
            userId = null,
            address = address,
            currency = currency,
            extraId = extraId,
            iconUrl = iconUrl,
            label = label,
            type = type
        )
}
