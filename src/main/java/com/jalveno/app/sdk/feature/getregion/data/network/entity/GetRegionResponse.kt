/*
 * Moshi model of the region response. All five JSON fields are non-null, and payload converts the
 * response into the domain RegionInfo.
 */
package com.jalveno.app.sdk.feature.getregion.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.getregion.domain.entity.RegionInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRegionResponse(
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "country_name")
    val countryName: String,
    @Json(name = "is_exchange_enabled")
    val isExchangeEnabled: Boolean,
    @Json(name = "is_buy_enabled")
    val isBuyEnabled: Boolean,
    @Json(name = "is_sell_enabled")
    val isSellEnabled: Boolean,
) : Dto<RegionInfo> {

    /**
     * Computed on each access, so every read builds a new RegionInfo. Arguments are passed by
     * name, so their order here doesn't matter.
     */
    override val payload: RegionInfo
        get() = RegionInfo(
            countryName = countryName,
            countryCode = countryCode,
            isExchangeEnabled = isExchangeEnabled,
            isBuyEnabled = isBuyEnabled,
            isSellEnabled = isSellEnabled,
        )
}
