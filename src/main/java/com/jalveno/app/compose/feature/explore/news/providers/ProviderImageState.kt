/*
 * Pairs an optional image URL with the text ProviderImage draws when the URL is null.
 */
package com.jalveno.app.compose.feature.explore.news.providers

data class ProviderImageState(
    val url: String?,
    val fallbackLetter: String,
)
