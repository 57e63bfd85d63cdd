/*
 * A failed history download: its cause category, message text, and recoverable and unknown flags.
 */
package com.jalveno.app.sdk.api.history.download.entity

import com.jalveno.app.base.resources.TextResource

data class HistoryDownloadError(
    val cause: HistoryDownloadErrorCause,
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean
)
