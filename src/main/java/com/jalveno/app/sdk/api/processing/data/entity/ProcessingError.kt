/*
 * Error description: a TextResource message plus two independent flags, isRecoverable and
 * isUnknown.
 */
package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.base.resources.TextResource

data class ProcessingError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean
)
