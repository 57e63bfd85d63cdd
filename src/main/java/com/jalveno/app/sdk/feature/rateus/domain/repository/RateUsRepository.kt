/*
 * Contract that exposes the last rate-us timestamp and action as state flows and updates both
 * together in one call.
 */
package com.jalveno.app.sdk.feature.rateus.domain.repository

import com.jalveno.app.sdk.feature.rateus.domain.entity.LastRateUsAction
import kotlinx.coroutines.flow.StateFlow

internal interface RateUsRepository {
    fun observeLastRateUsTimestamp(): StateFlow<Long>
    fun observeLastRateUsAction(): StateFlow<LastRateUsAction?>
    fun updatePrefsData(lastRateUsTimestamp: Long, lastRateUsAction: LastRateUsAction)
}
