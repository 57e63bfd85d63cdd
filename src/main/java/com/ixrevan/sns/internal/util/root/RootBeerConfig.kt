package com.ixrevan.sns.internal.util.root

import kotlin.collections.mapOf

/**
 * Data class to hold the results of the RootBeer checks.
 *
 * [toMap] translates to the following keys:
 *     - "root_beer_detectRootManagementApps": "Boolean"
 *     - "root_beer_detectPotentiallyDangerousApps": "Boolean"
 *     - "root_beer_checkForBinary": "Boolean"
 *     - "root_beer_checkForDangerousProps": "Boolean"
 *     - "root_beer_checkForRWPaths": "Boolean"
 *     - "root_beer_detectTestKeys": "Boolean"
 *     - "root_beer_checkSuExists": "Boolean"
 *     - "root_beer_checkForRootNative": "Boolean"
 *     - "root_beer_checkForMagiskBinary": "Boolean"
 *     - "root_beer_isRooted": "Boolean"
 *
 * If any check is true, the device is considered rooted.
 */
internal data class RootBeerConfig(

    /**
     * Detect common root apps
     */
    val detectRootManagementApps: Boolean,

    /**
     * Detect potentially dangerous apps
     */
    val detectPotentiallyDangerousApps: Boolean,

    /**
     * Check for the 'su' binary
     */
    val checkForBinary: Boolean,

    /**
     * Check for dangerous props
     */
    val checkForDangerousProps: Boolean,

    /**
     * Check for RW paths
     */
    val checkForRWPaths: Boolean,

    /**
     * Detect test keys
     */
    val detectTestKeys: Boolean,

    /**
     * Check if 'su' exists
     */
    val checkSuExists: Boolean,

    /**
     * Native root check
     */
    val checkForRootNative: Boolean,

    /**
     * Check for Magisk binary
     */
    val checkForMagiskBinary: Boolean,
) {

    /**
     * True when any of the nine checks is true; false only when all of them are false.
     */
    val isRooted: Boolean
        get() = detectRootManagementApps ||
            detectPotentiallyDangerousApps ||
            checkForBinary ||
            checkForDangerousProps ||
            checkForRWPaths ||
            detectTestKeys ||
            checkSuExists ||
            checkForRootNative ||
            checkForMagiskBinary

    /**
     * These keys are fixed strings in the output, so renaming a property does not rename its key.
     * isRooted is computed when the map is built, so it always matches the other entries.
     */
    fun toMap(): Map<String, Boolean> = mapOf(
        "root_beer_detectRootManagementApps" to detectRootManagementApps,
        "root_beer_detectPotentiallyDangerousApps" to detectPotentiallyDangerousApps,
        "root_beer_checkForBinary" to checkForBinary,
        "root_beer_checkForDangerousProps" to checkForDangerousProps,
        "root_beer_checkForRWPaths" to checkForRWPaths,
        "root_beer_detectTestKeys" to detectTestKeys,
        "root_beer_checkSuExists" to checkSuExists,
        "root_beer_checkForRootNative" to checkForRootNative,
        "root_beer_checkForMagiskBinary" to checkForMagiskBinary,
        "root_beer_isRooted" to isRooted,
    )
}
