package com.jalveno.app.sdk.api.explore.main.filter

import com.jalveno.app.sdk.api.explore.entity.Period
import i90.p0_2

/**
 * Reads the current filter state and applies a chosen period.
 */
interface ExploreMainFilterFeature {

    fun getState(): p0_2<*>

    fun applyPeriod(period: Period)
}
