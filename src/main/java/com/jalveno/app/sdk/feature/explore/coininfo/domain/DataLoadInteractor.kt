/*
 * Wraps the repository call so that loading coin info yields a DataLoadResult instead of throwing.
 * A success carries the loaded CoinInfo, and any other Exception is logged and turned into a
 * recoverable error. Cancellation is logged and rethrown so that it still reaches the caller's
 * coroutine.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoError
import com.jalveno.app.sdk.feature.explore.coininfo.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DataLoadInteractor @Inject constructor(
    private val repository: CoinInfoRepository,
    private val dispatchers: Dispatchers,
) {

    suspend fun load(): DataLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        return@withContext try {
            repository.load()
                .also { logInfo("Successfully loaded coin info: $it") }
                .let { DataLoadResult.Success(it) }
        } catch (ce: CancellationException) {
            // This catch has to come before the Exception catch, which would otherwise turn
            // cancellation into an error result.
            logDebug("Canceled coin info loading")
            throw ce
        } catch (e: Exception) {
            logError("Error on loading coin info", e)
            // Both branches produce Recoverable and differ only in the message. A
            // BaseInternalException supplies its own textMessage as a Known error, and any other
            // exception gets a fixed string resource as Unknown.
            when (e) {
                is BaseInternalException -> {
                    DataLoadResult.Error.Recoverable(CoinInfoError.Known(error = e.textMessage))
                }
                else -> {
                    DataLoadResult.Error.Recoverable(error = CoinInfoError.Unknown(textMessage = R.string.stringResourceId.toTextResource()))
                }
            }
        }
    }
}
