package com.jalveno.app.sdk.feature.remoteconfig.data.entity

import moshi.Json
import moshi.JsonClass

/**
 * versions is required; an empty array parses to an empty list.
 */
@JsonClass(generateAdapter = true)
data class VersionUpdateInfosDto(
    @Json(name = "versions") val versions: List<VersionUpdateInfoDto>
)
