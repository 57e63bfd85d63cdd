/*
 * Exposes the main explore filter as a state flow shared with the event bus, and turns a chosen
 * period into a new filter posted through that bus.
 */
package com.jalveno.app.sdk.feature.explore.main.filter

import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.entity.ExploreMainFilter
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.feature.explore.main.filter.domain.FilterEventBus
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject

class ExploreMainFilterFeatureImpl @Inject constructor(
    private val eventBus: FilterEventBus
) : ExploreMainFilterFeature {

    override val state: StateFlow<ExploreMainFilter> = eventBus.state

    override fun applyPeriod(period: Period) {
        // Builds a fresh filter from the period alone, so any other filter fields take their
        // defaults.
        eventBus.send(ExploreMainFilter(period = period))
    }
}
