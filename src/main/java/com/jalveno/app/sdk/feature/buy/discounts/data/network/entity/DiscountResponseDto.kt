/*
 * Holds one discount entry from the response. Only id decides the BuyDiscount payload, while the
 * date and amount strings are carried but not used.
 */
package com.jalveno.app.sdk.feature.buy.discounts.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DiscountResponseDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "startDate")
    val startDate: String?,
    @Json(name = "endDate")
    val endDate: String?,
    @Json(name = "amount")
    val amount: String?,
) : Dto<BuyDiscount> {

    /**
     * The id is lowercased first, so "Christmas2023" and "CHRISTMAS2023" both give NewYear2023,
     * and every other id gives Unknown.
     */
    override val payload: BuyDiscount
        get() = when (id.lowercase()) {
            "christmas2023" -> BuyDiscount.NewYear2023
            else -> BuyDiscount.Unknown
        }

}
