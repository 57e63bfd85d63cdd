/*
 * Error details: a displayable message, the underlying exception and two classification flags.
 */
package com.jalveno.app.sdk.api.explore.main.entity

import com.jalveno.app.base.resources.TextResource

data class ExploreError(
    val message: TextResource,
    val cause: Exception,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
