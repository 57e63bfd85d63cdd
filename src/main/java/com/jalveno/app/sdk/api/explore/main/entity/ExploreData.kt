package com.jalveno.app.sdk.api.explore.main.entity

/**
 * The explore screen's items in order: coin categories and the other blocks between them.
 */
data class ExploreData(
    val items: List<Any>,
) {
    fun coinsCategories(): List<CategoryData> = items.filterIsInstance<CategoryData>()
}
