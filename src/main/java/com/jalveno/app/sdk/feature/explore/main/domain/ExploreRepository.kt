/*
 * Declares the suspending source that loads explore items for a period under the given category
 * rules.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.sdk.api.explore.entity.Period

internal interface ExploreRepository {

    suspend fun load(
        period: Period,
        categoriesFilterRules: CategoriesFilterRules,
    ): List<Any>
}
