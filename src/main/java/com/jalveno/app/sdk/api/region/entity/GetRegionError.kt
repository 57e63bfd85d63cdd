/*
 * Holds a region error's display text and its recoverable and unknown flags.
 */
package com.jalveno.app.sdk.api.region.entity

import com.jalveno.app.base.resources.TextResource

data class GetRegionError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
