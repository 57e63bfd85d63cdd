/*
 * Holds the display data for one news provider row, including its optional last-update text.
 */
package com.jalveno.app.compose.feature.explore.news.providers

data class ProviderItemState(
    val id: String,
    val imageState: ProviderImageState,
    val name: String,
    val lastUpdateTime: String?,
    val isEnabled: Boolean,
)
