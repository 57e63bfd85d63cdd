/*
 * Describes a form failure as a displayable message plus recoverable and unknown flags.
 */
package com.jalveno.app.sdk.feature.feedback.api

import com.jalveno.app.base.resources.TextResource

data class FeedbackFormError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
