/*
 * Carries an error message as a TextResource, plus recoverable and unknown flags.
 */
package com.jalveno.app.sdk.api.history.entity

import com.jalveno.app.base.resources.TextResource

data class HistoryError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
