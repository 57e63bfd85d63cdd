/*
 * One provider; its update time and image URL may be null.
 */
package com.jalveno.app.sdk.api.explore.news.providers.entity

import java.util.Date

data class Provider(
    val id: Long,
    val name: String,
    val updatedAt: Date?,
    val imageUrl: String?
)
