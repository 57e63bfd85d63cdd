/*
 * Loads the data-layer fiat currency list on the unconfined dispatcher and wraps it as a
 * GetFiatCurrenciesResult. A successful load is logged and returned as Success. Cancellation is
 * logged and rethrown. Every other exception is logged and mapped to an Error that is always
 * marked recoverable.
 */
package com.jalveno.app.sdk.feature.currencies.data.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrenciesError
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.GetFiatCurrenciesResult
import com.jalveno.app.sdk.feature.currencies.data.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class FiatCurrenciesLoadInteractor @Inject constructor(
	private val repository: FiatCurrenciesDataRepository,
	private val dispatchers: Dispatchers,
) {

	suspend fun getCurrencies(forceLoad: Boolean): GetFiatCurrenciesResult =
		withContext(dispatchers.unconfinedDispatcher()) {
			try {
				val currencies: List<FiatCurrency> = repository.fetchCurrencies(forceLoad)
					.also { logInfo("Successfully loaded fiat currencies: $it") }

				GetFiatCurrenciesResult.Success(currencies)
			} catch (e: CancellationException) {
				logDebug("Canceled fiat currencies loading")
				throw e
			} catch (e: Exception) {
				logError("Error on loading fiat currencies", e)

				// A BaseInternalException supplies its own text message with the third flag false,
				// while any other exception gets the module's fixed string resource with that flag
				// true.
				when (e) {
					is BaseInternalException ->
						GetFiatCurrenciesResult.Error(FiatCurrenciesError(e.textMessage, isRecoverable = true, false))

					else -> GetFiatCurrenciesResult.Error(
						FiatCurrenciesError(
							message = R.string.fiatCurrenciesStringResId.toTextResource(),
							isRecoverable = true,
							true,
						)
					)
				}
			}
		}
}
