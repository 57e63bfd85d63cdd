/*
 * Persists one tooltip flag through PrefDelegate under PREF_KEY in the PREF_NAME store, reading
 * true until something is written.
 */
package com.jalveno.app.sdk.feature.alerts.data

import android.content.Context
import com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class CoinOverviewTooltipRepositoryImpl @Inject constructor(
    context: Context
) : CoinOverviewTooltipRepository {

    private var shouldShowTooltip: Boolean by PrefDelegate(
        context = context,
        key = PREF_KEY,
        defaultValue = true,
        target = PREF_NAME
    )

    override fun setTooltipShown(shownInput: Boolean) {
        // Stores the argument unchanged, so whatever is passed here is exactly what isTooltipShown
        // returns later.
        shouldShowTooltip = shownInput
    }

    override fun isTooltipShown() = shouldShowTooltip

    private companion object {
        private const val PREF_KEY = "shouldShowTooltip"
        private const val PREF_NAME = "coin_overview_tooltip_prefs"
    }

}
