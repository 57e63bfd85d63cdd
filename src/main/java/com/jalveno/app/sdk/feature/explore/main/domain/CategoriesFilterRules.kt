/*
 * Carries category rules for ExploreRepository.load: types to exclude, types listed as required in
 * order, and a flag for other types.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.sdk.api.explore.entity.CategoryType

internal data class CategoriesFilterRules(
    val exclude: Set<CategoryType>,
    val requiredAndSorted: List<CategoryType>,
    val allowOther: Boolean = true,
)
