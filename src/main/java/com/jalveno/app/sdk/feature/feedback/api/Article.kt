package com.jalveno.app.sdk.feature.feedback.api

import com.jalveno.app.base.resources.TextResource

/**
 * Title and description stay TextResource so that display code resolves them.
 */
data class Article(
    val id: Long,
    val title: TextResource,
    val description: TextResource,
    val iconResource: Int,
    val url: String,
)
