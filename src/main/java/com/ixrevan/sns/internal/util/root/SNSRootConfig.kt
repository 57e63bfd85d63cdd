package com.ixrevan.sns.internal.util.root

import kotlin.collections.mapOf

/**
 * Results of our own custom root checks.
 *
 * [toMap] translates to the following keys:
 *    - "sns_root_checkForBinary": "Boolean"
 *    - "sns_root_checkForMagiskBinary": "Boolean"
 *    - "sns_root_isRooted": "Boolean" (any of the above is true)
 */
internal data class SNSRootConfig(
    /**
     * Check for the 'su' binary
     */
    val checkForBinary: Boolean,

    /**
     * Check for Magisk binary
     */
    val checkForMagiskBinary: Boolean,
) {

    /**
     * True when any of the checks is true.
     */
    val isRooted: Boolean
        get() = checkForBinary || checkForMagiskBinary

    /**
     * The sns_root_ prefix keeps these keys apart from the root_beer_ keys, so both maps can be
     * merged without one overwriting the other.
     */
    fun toMap(): Map<String, Boolean> = mapOf(
        "sns_root_checkForBinary" to checkForBinary,
        "sns_root_checkForMagiskBinary" to checkForMagiskBinary,
        "sns_root_isRooted" to isRooted,
    )
}
