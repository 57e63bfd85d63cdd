/*
 * Loads the crypto currency lists from the repository and turns the outcome into a
 * GetCurrenciesResult, so callers get either success or a recoverable error value instead of an
 * exception. getCurrencies switches to the unconfined dispatcher and logs the two list sizes on
 * success. On failure it builds an error whose message and isUnknown flag depend on the exception
 * type. Only cancellation is rethrown. getCurrency builds on getCurrencies and looks up one
 * currency by ticker.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesError
import com.jalveno.app.sdk.feature.cryptocurrencies.data.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CurrenciesLoadInteractor @Inject constructor(
    private val repository: CurrenciesDataRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Never throws exception except CancellationException.
     */
    suspend fun getCurrencies(skipCache: Boolean): GetCurrenciesResult {
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                val loadResult = repository.loadCurrencies(skipCache)
                logInfo(
                    "Successfully loaded crypto currencies. All-list size: ${loadResult.allCurrencies.size}, enabled-list size: ${loadResult.enabledCurrencies.size}",
                )
                GetCurrenciesResult.Success(
                    allCurrencies = loadResult.allCurrencies,
                    enabledCurrencies = loadResult.enabledCurrencies,
                )
            } catch (e: CancellationException) {
                // This catch must stay ahead of the generic Exception one. Rethrowing lets
                // coroutine cancellation propagate instead of being turned into an Error result.
                logDebug("Canceled crypto currencies loading")
                throw e
            } catch (e: Exception) {
                logError("Error on loading crypto currencies", e)
                // Both branches ask for retry. A BaseInternalException supplies its own message
                // and is a known error; any other exception gets this module's fixed string and
                // is reported as unknown.
                if (e is BaseInternalException) {
                    GetCurrenciesResult.Error(
                        CryptoCurrenciesError(
                            message = e.textMessage,
                            isRecoverable = true,
                            isUnknown = false,
                        ),
                    )
                } else {
                    GetCurrenciesResult.Error(
                        CryptoCurrenciesError(
                            message = R.string.stringResId.toTextResource(),
                            isRecoverable = true,
                            isUnknown = true,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Returns null both when loading fails and when no currency has the ticker, so callers cannot
     * tell the two cases apart.
     */
    suspend fun getCurrency(ticker: String, skipCache: Boolean): Currency? {
        return withContext(dispatchers.unconfinedDispatcher()) {
            when (val result = getCurrencies(skipCache = skipCache)) {
                is GetCurrenciesResult.Error -> return@withContext null
                is GetCurrenciesResult.Success -> {
                    // Searches allCurrencies, not just the enabled ones. The match is exact and
                    // case-sensitive, and if tickers repeat, the first one in list order wins.
                    return@withContext result.allCurrencies
                        .firstOrNull { it.ticker == ticker }
                }
            }
        }
    }

}
