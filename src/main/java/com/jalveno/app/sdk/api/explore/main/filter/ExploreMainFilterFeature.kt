package com.jalveno.app.sdk.api.explore.main.filter

import com.jalveno.app.sdk.api.explore.entity.Period
import kotlinx.coroutines.flow.StateFlow
/**
 * Reads the current filter state and applies a chosen period.
 */
interface ExploreMainFilterFeature {

    fun getState(): StateFlow<*>

    fun applyPeriod(period: Period)
}
