/*
 * Loads region info from the repository and maps it into the public success or error result,
 * logging each outcome under the feature's tag. Failures other than cancellation come back as
 * error values, not exceptions, so callers only check the result type. init starts the same load
 * in the environment scope without waiting for it.
 */
package com.jalveno.app.sdk.feature.getregion.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.region.entity.GetRegionError
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.feature.getregion.R
import com.jalveno.app.sdk.feature.getregion.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GetRegionInteractor @Inject constructor(
    private val repository: GetRegionRepository,
    private val dispatchers: Dispatchers,
    @LogTagName private val logTag: String,
    private val envCoroutineScope: EnvCoroutineScope,
) {
    suspend fun getRegion(skipCache: Boolean): GetRegionResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            with(repository.fetchRegion(skipCache)) {
                Log.i(logTag, "Successfully loaded region info: $this")
                GetRegionResult.Success(
                    name = countryName,
                    code = countryCode,
                    isSupported = isExchangeEnabled,
                    buyAvailable = isBuyEnabled,
                    drareRaAvailable = isSellEnabled,
                )
            }
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled region info loading")
            // Rethrown so cancellation reaches the caller. This branch must stay before the
            // Exception branch, which would otherwise turn cancellation into an error result.
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on loading region info", e)

            // Internal errors keep their own message and are marked known. Any other exception
            // gets the generic string and is marked unknown. Both are marked recoverable.
            if (e is BaseInternalException) {
                GetRegionResult.Error(GetRegionError(e.textMessage, isRecoverable = true, isUnknown = false))
            } else {
                GetRegionResult.Error(
                    GetRegionError(
                        R.string.getRegionStringId.toTextResource(),
                        isRecoverable = true,
                        isUnknown = true
                    )
                )
            }
        }
    }

    fun init() {
       // Passes skipCache as false and ignores the result. Failures are logged and turned into
       // values inside getRegion.
       envCoroutineScope.launch { getRegion(skipCache = false) }
    }
}
