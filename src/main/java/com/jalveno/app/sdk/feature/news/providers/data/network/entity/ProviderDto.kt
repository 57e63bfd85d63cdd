/*
 * Maps one provider JSON object to a domain Provider and decides which timestamp becomes its
 * update time.
 */
package com.jalveno.app.sdk.feature.news.providers.data.network.entity

import com.jalveno.app.base.data.api.utils.parseIsoDate
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.news.providers.entity.Provider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProviderDto(
    @Json(name = "providerId") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "lastUpdateDate") val lastUpdateTime: String?,
    @Json(name = "iconUrl") val imageUrl: String?,
    @Json(name = "updatedAt") val updatedAt: String,
) : Dto<Provider> {

    override val payload: Provider
        get() {
            // lastUpdateDate takes priority; updatedAt is parsed only when lastUpdateTime is null
            // or its parse gives null, so a provider sending both reports lastUpdateDate.
            val updateTime = lastUpdateTime?.parseIsoDate() ?: updatedAt.parseIsoDate()
            return Provider(id, name, updateTime, imageUrl)
        }
}
