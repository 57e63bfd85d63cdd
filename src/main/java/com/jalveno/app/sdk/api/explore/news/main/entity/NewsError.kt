/*
 * News error with a text resource message and two classification flags.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

import com.jalveno.app.base.resources.TextResource

data class NewsError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
