package com.jalveno.app.sdk.api.explore.news.main.entity

/**
 * Pairs the active filter with the state of the loaded content.
 */
data class NewsState(
    val filter: NewsFilter,
    val content: NewsDataState,
)
