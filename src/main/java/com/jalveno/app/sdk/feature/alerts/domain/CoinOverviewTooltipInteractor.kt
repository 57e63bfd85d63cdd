/*
 * Tracks whether the alerts tooltip on Coin Overview should be shown. A StateFlow is seeded from
 * the repository, and a dismissal updates both the flow and the repository.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import android.util.Log
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CoinOverviewTooltipInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: CoinOverviewTooltipRepository,
) {

    /**
     * The repository is read only here, once, when the instance is built.
     */
    private val mutableState = MutableStateFlow(repository.isTooltipShown())

    val state: StateFlow<Boolean> = mutableState

    fun dismissTooltip() {
        Log.d(logTag, "Alerts tooltip on Coin Overview has been shown.")
        mutableState.update { false }
        repository.setTooltipShown(false)
    }
}
