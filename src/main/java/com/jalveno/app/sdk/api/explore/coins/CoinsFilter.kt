/*
 * Coin filter made of a category slug, defaulting to All's slug, plus search text.
 */
package com.jalveno.app.sdk.api.explore.coins

import com.jalveno.app.sdk.api.explore.entity.CategoryType

data class CoinsFilter(
    val categorySlug: String = CategoryType.All.slug,
    val searchText: String = ""
)
