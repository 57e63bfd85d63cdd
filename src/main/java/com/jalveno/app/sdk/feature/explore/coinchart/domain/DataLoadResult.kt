/*
 * Result of loading coin chart points: the point list on success, or a CoinChartError kept under
 * one of two sealed Error cases, Recoverable or Unrecoverable, so callers can branch on the kind.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain

import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartError
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint

internal sealed interface DataLoadResult {
    class Success(val data: List<CoinChartPoint>) : DataLoadResult

    sealed interface Error : DataLoadResult {
        class Recoverable(val error: CoinChartError) : Error
        class Unrecoverable(val error: CoinChartError) : Error
    }
}
