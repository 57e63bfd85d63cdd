/*
 * Fetches the countries available for buying from the network API and gives each one the US states
 * read from a bundled asset. getCountries runs on the unconfined dispatcher and nests the work
 * inside baseErrorWrapper, which is itself inside wrapErrors. wrapErrors turns failures into
 * BuyCountriesException or one of its subtypes, sending API errors to throwApiError to be mapped
 * by code. The asset is read again on every call.
 */
package com.jalveno.app.sdk.feature.buy.country.data

import android.content.Context
import com.jalveno.app.base.data.network.errors.ApiErrorExceptionOld
import com.jalveno.app.base.data.network.response.convert.unwrapDataList
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesException
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesProviderIdException
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesValidationException
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryState
import com.jalveno.app.sdk.feature.buy.country.data.network.BuyCountryApi
import com.jalveno.app.sdk.feature.buy.country.data.network.entity.CountriesRequest
import com.jalveno.app.sdk.feature.buy.country.domain.BuyCountryRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import org.json.JSONArray

internal class BuyCountryRepositoryImpl @Inject constructor(
    private val api: BuyCountryApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
    private val context: Context,
) : BuyCountryRepository {

    override suspend fun getCountries(): List<BuyCountry> = withContext(dispatchers.unconfinedDispatcher()) {
        wrapErrors {
            baseErrorWrapper(criticalErrorHandler) {
                // States are loaded before the request, so a missing or malformed asset fails the
                // whole call before any network request is made.
                val usStatesMap = loadUsStates()
                val response = api.fetchFiatCountries(CountriesRequest())
                // Null entries, and entries whose invoke returns null, are dropped; every entry
                // receives the same map.
                response.unwrapDataList().mapNotNull { it?.invoke(usStatesMap) }
            }
        }
    }

    private fun loadUsStates(): Map<String, List<BuyCountryState>> {
        val json = context.assets.open("us_states.json").bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        val states = mutableListOf<BuyCountryState>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            states.add(
                BuyCountryState(
                    name = obj.getString("name"),
                    code = obj.getString("code")
                )
            )
        }
        // The map only ever holds the "US" key.
        return mapOf("US" to states)
    }

    // Maps API, internal and other failures to BuyCountriesException and its subtypes.
    private suspend fun <T> wrapErrors(block: suspend () -> T): T {
        return try {
            block()
        } catch (apiError: ApiErrorExceptionOld) {
            throwApiError(apiError)
        } catch (e: BaseInternalException) {
            throw BuyCountriesException("Connection error")
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so it is not turned into BuyCountriesException;
            // this catch must stay above the generic Exception catch.
            throw e
        } catch (e: Exception) {
            throw BuyCountriesException(e.message)
        }
    }

    private fun throwApiError(apiError: ApiErrorExceptionOld): Nothing {
        // A null error or a null code falls through to else, whose message may then be null.
        when (apiError.error?.code) {
            1 -> throw BuyCountriesException("Invalid request body (code = ${apiError.error?.code})")
            2 -> throw BuyCountriesValidationException()
            17 -> throw BuyCountriesProviderIdException()
            else -> throw BuyCountriesException(apiError.error?.description)
        }
    }
}
