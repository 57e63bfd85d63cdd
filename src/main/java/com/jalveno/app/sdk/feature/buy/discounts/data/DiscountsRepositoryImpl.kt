/*
 * Loads the list of buy discounts from the network. The call is switched to the unconfined
 * dispatcher taken from the injected Dispatchers and runs inside baseErrorWrapper with the
 * critical error handler. The response list is unwrapped and its null entries are removed before
 * it is returned.
 */
package com.jalveno.app.sdk.feature.buy.discounts.data

import com.jalveno.app.base.data.network.response.convert.unwrapDataList
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscount
import com.jalveno.app.sdk.feature.buy.discounts.data.network.DiscountsApi
import com.jalveno.app.sdk.feature.buy.discounts.data.network.entity.DiscountsRequest
import com.jalveno.app.sdk.feature.buy.discounts.domain.DiscountsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class DiscountsRepositoryImpl @Inject constructor(
    private val api: DiscountsApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers
) : DiscountsRepository {

    override suspend fun loadDiscounts(): List<BuyDiscount> {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // A new request built with its default values is sent on each load.
                val request = DiscountsRequest()
                // Null items are removed so the non-null return type holds; a response holding
                // only nulls gives an empty list.
                api.fetchDiscounts(request).unwrapDataList().filterNotNull()
            }
        }
    }

    private companion object
}
