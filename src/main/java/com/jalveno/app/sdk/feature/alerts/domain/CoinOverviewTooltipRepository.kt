/*
 * Storage for the Coin Overview tooltip flag that CoinOverviewTooltipInteractor reads and writes.
 */
package com.jalveno.app.sdk.feature.alerts.domain

interface CoinOverviewTooltipRepository {

    fun isTooltipShown(): Boolean

    fun setTooltipShown(isShown: Boolean)
}
