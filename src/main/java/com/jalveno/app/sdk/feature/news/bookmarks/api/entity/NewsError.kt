/*
 * Describes a news failure with its text and its recoverable and unknown flags.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

import com.jalveno.app.base.resources.TextResource

data class NewsError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
