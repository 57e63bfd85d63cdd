/*
 * Loads chart points for a period from the repository and turns the outcome into a DataLoadResult.
 * Cancellation passes through unchanged, and every other outcome becomes a value.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartError
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.feature.explore.coinchart.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DataLoadInteractor @Inject constructor(
    private val repository: CoinChartRepository,
    private val dispatchers: Dispatchers,
) {

    suspend fun load(period: Period): DataLoadResult {
        // Runs the work on the unconfined dispatcher taken from the injected Dispatchers.
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                val list = repository.loadPoints(period)
                // An empty list counts as a failure, not a success. For example, zero points gives
                // Recoverable with a Known error carrying the chart string resource.
                if (list.isEmpty()) {
                    logInfo("Loaded empty chart points list")
                    DataLoadResult.Error.Recoverable(
                        error = CoinChartError.Known(R.string.coinChartStringId.toTextResource())
                    )
                } else {
                    logDebug("Successfully loaded chart points: $list")
                    DataLoadResult.Success(list)
                }
            } catch (e: CancellationException) {
                logWarning("Canceled chart points loading")
                throw e
            } catch (e: Exception) {
                logError("Error on loading chart points", e)
                // A BaseInternalException keeps its own textMessage as a Known error. Any other
                // Exception, such as an IOException, becomes Unknown with the generic string. All
                // of these cases are Recoverable.
                val throwable = if (e is BaseInternalException) {
                    DataLoadResult.Error.Recoverable(
                        error = CoinChartError.Known(textMessage = e.textMessage)
                    )
                } else {
                    DataLoadResult.Error.Recoverable(
                        error = CoinChartError.Unknown(
                            R.string.coinChartStringId.toTextResource()
                        )
                    )
                }
                return@withContext throwable
            }
        }
    }

}
