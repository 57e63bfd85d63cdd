package com.jalveno.app.sdk.feature.appupdates.domain

import javax.inject.Inject

/**
 * Turns a version name into the version code the app is built with: "major.minor.patch" gives
 * major * 1000000 + minor * 10000 + patch * 100 + 99, the scheme of the app's own pair
 * (3.63.0 and 3630099, DiEnvScope). A name of another shape gives null.
 */
internal class ParseToVersionCodeInteractor @Inject constructor() {

    fun parse(versionName: String): Int? {
        val parts = versionName.trim().split('.').map { it.toIntOrNull() ?: return null }
        if (parts.size != 3) return null
        val (major, minor, patch) = parts
        return major * 1_000_000 + minor * 10_000 + patch * 100 + 99
    }
}
