package com.jalveno.app.widget.coinchart.domain

import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartDataState
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import kotlin.math.ceil

/**
 * Reduces the chart points of the receiver to about the limit for its period.
 * @param getLimit Returns the maximum number of points to display on the Chart for a period.
 * @param lastPointFactor Minimal size of the last, incomplete step interval, relative to the step,
 * at which the last point is kept. With 0 the last point is always kept, with 1 it is kept only
 * when it falls on a step.
 */
fun CoinChartState.limitChartPoints(
    getLimit: (Period) -> Int,
    lastPointFactor: Float = 0.5f,
): CoinChartState {
    // Each data state is rebuilt with its own extra fields, and the limit always comes from the
    // state's current period, never from a requested one.
    return when (val state = this.dataState) {
        is CoinChartDataState.None,
        is CoinChartDataState.NoneAndError,
        is CoinChartDataState.NoneAndLoading -> {
            // States without points have nothing to reduce and are returned as is.
            this
        }
        is CoinChartDataState.Data -> {
            copy(
                dataState = CoinChartDataState.Data(
                    samplePoints(
                        points = state.points,
                        limit = getLimit(period),
                        lastPointFactor = lastPointFactor,
                    )
                )
            )
        }
        is CoinChartDataState.DataAndError -> {
            copy(
                dataState = CoinChartDataState.DataAndError(
                    points = samplePoints(
                        points = state.points,
                        limit = getLimit(period),
                        lastPointFactor = lastPointFactor,
                    ),
                    cause = state.cause,
                )
            )
        }
        is CoinChartDataState.DataAndRefreshing -> {
            copy(
                dataState = CoinChartDataState.DataAndRefreshing(
                    points = samplePoints(
                        points = state.points,
                        limit = getLimit(period),
                        lastPointFactor = lastPointFactor,
                    ),
                    requestedPeriod = state.requestedPeriod,
                )
            )
        }
    }
}

/** Start index of the last step interval. */
private fun List<*>.roundDownToStep(step: Int): Int = lastIndex / step * step

fun samplePoints(
    points: List<CoinChartPoint>,
    limit: Int,
    lastPointFactor: Float,
): List<CoinChartPoint> {
    // A zero or negative limit yields no points at all.
    if (limit <= 0) return emptyList()
    // An empty list, or one already within the limit, is returned as the same list.
    if (limit >= points.size || points.isEmpty()) {
        return points
    } else {
        /*
         * Keep every step-th point, with the step chosen so that the result has
         * close to [limit] points ([limit] - 1 intervals).
         */
        val stepPrecise = points.size / (limit - 1).toDouble()
        // Rounding up keeps the result at most limit points, the extra last point included.
        // Example: 100 points, limit 61 gives a step of 100 / 60 = 1.67, rounded up to 2.
        val stepInt = ceil(stepPrecise).toInt()
        // With limit 1, size / 0.0 is infinity, toInt clamps it to Int.MAX_VALUE, and only index 0
        // survives unless lastPointFactor is 0.
        val startOfLastInterval = points.roundDownToStep(stepInt)
        // Example: lastIndex 99, step 2, the last interval starts at 98, so (99 - 98) / 2 = 0.5,
        // which keeps the last point at the default factor. That gives 50 points plus index 99.
        val lastIntervalRelativeSize = (points.lastIndex - startOfLastInterval) / stepInt.toDouble()
        val keepLastPoint = lastIntervalRelativeSize >= lastPointFactor
        return points.filterIndexed { index, _ ->
            index % stepInt == 0 || keepLastPoint && index == points.lastIndex
        }
    }
}

fun CoinChartState.copyPoints(): CoinChartState {
    // samplePoints may return the feature's own list, so toList gives the display state a list of
    // its own.
    return when (val state = this.dataState) {
        is CoinChartDataState.None,
        is CoinChartDataState.NoneAndError,
        is CoinChartDataState.NoneAndLoading -> {
            this
        }
        is CoinChartDataState.Data -> {
            copy(
                dataState = CoinChartDataState.Data(
                    points = state.points.toList(),
                )
            )
        }
        is CoinChartDataState.DataAndError -> {
            copy(
                dataState = CoinChartDataState.DataAndError(
                    points = state.points.toList(),
                    cause = state.cause,
                )
            )
        }
        is CoinChartDataState.DataAndRefreshing -> {
            copy(
                dataState = CoinChartDataState.DataAndRefreshing(
                    points = state.points.toList(),
                    requestedPeriod = state.requestedPeriod,
                )
            )
        }
    }
}
