package com.jalveno.app.sdk.feature.appupdates.domain.entity

/** The running app's version code, bound under the VersionCode qualifier. */
internal data class VersionCodeData(val versionCode: Int)
