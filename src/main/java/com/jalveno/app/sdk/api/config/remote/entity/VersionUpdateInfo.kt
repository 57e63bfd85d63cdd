/*
 * Version update entry with a name, a mode and optional extra versions; Moshi generates its
 * adapter.
 */
package com.jalveno.app.sdk.api.config.remote.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VersionUpdateInfo(
    val versionName: String,
    val mode: VersionUpdateMode,
    val additionalForceForVersions: List<String>?,
)
