/*
 * Describes one version update entry from JSON; only version is required, while mode and
 * additionalForceForVersions may be absent or null.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionUpdateInfoDto(
    @Json(name = "version") val version: String,
    @Json(name = "mode") val mode: String?,
    @Json(name = "additionalForceForVersions") val additionalForceForVersions: List<String>?
)
