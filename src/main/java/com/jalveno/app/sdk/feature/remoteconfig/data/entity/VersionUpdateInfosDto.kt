/*
 * Wraps the list of version update entries found under the JSON key versions.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionUpdateInfosDto(
    @Json(name = "versions") val versions: List<VersionUpdateInfoDto>
)
