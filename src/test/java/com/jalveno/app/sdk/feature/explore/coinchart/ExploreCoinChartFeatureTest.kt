/*
 * Runs the explore coin chart against the backend that MarketBackendEnv provides. The test takes
 * ExploreCoinChartFeatures from a scope holding exploreCoinChartFeatureModule and fetches a chart
 * by ticker, then starts auto refresh and waits on chart.state until points arrive. After that it
 * switches the period and waits for the week's data.
 */
package com.jalveno.app.sdk.feature.explore.coinchart

import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartDataState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.explore.coinchart.di.exploreCoinChartFeatureModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreCoinChartFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    @Test
    fun loadsTheChartAndSwitchesPeriodOnceItsPointsArrive() {
        val features = env.scope(exploreCoinChartFeatureModule(isBenchmarkBuild = false)).getInstance(ExploreCoinChartFeatures::class.java)
        val chart = features.getOrCreate("btc", CoinChartParams(Period.Day))
        // getOrCreate keys on the ticker: a later call with Week params returns the existing chart
        // instead of making a new one.
        assertSame(chart, features.getOrCreate("btc", CoinChartParams(Period.Week)))

        chart.startAutoRefresh()
        val day = env.await({ chart.state.value }) { it.dataState is CoinChartDataState.Data }
        val points = (day.dataState as CoinChartDataState.Data).points
        // The day chart must hold more than two points, with timestamps strictly rising from each
        // point to the next.
        assertTrue(points.size > 2 && points.zipWithNext().all { (a, b) -> a.timestamp < b.timestamp })

        chart.selectPeriod(Period.Week)
        // The wait needs both conditions, so a state whose period is already Week but whose data
        // has not yet loaded does not end it.
        val week = env.await({ chart.state.value }) { it.period == Period.Week && it.dataState is CoinChartDataState.Data }
        assertEquals(Period.Week, week.period)
    }
}
