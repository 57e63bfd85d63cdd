/*
 * Holds the main explore filter as observable state and takes a period to apply.
 */
package com.jalveno.app.sdk.api.explore.main.filter

import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.entity.ExploreMainFilter
import kotlinx.coroutines.flow.StateFlow
interface ExploreMainFilterFeature {

    val state: StateFlow<ExploreMainFilter>

    fun applyPeriod(period: Period)
}
