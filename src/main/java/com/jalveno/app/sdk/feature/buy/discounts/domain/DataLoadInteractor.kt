/*
 * Runs one discounts load through the repository and turns the outcome into a DataLoadResult,
 * logging success, cancellation or failure along the way.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.buy.discounts.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class DataLoadInteractor @Inject constructor(
    private val repository: DiscountsRepository,
    private val dispatchers: Dispatchers,
) {

    suspend fun load(): DataLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val result = repository.loadDiscounts()
            logInfo("Successfully loaded buy discounts: $result")
            return@withContext DataLoadResult.Success(result)
        } catch (error: CancellationException) {
            logWarning("Canceled buy discounts loading")
            throw error
        } catch (error: Exception) {
            logError("Error on loading buy discounts", error)
            // Any other failure yields an Error holding the buy_discounts_error text resource, and
            // the exception itself is only logged.
            return@withContext DataLoadResult.Error(R.string.buy_discounts_error.toTextResource())
        }
    }

}
