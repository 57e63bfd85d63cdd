/*
 * Validates a promo code over the network for a given scope. It builds a PromocodesRequest from
 * the key and the scope's wire string, posts it through PromocodesApi, and returns the parsed
 * PromocodesResponse. The call runs on the unconfined dispatcher from the injected Dispatchers,
 * inside baseErrorWrapper, which is given the CriticalErrorHandler.
 */
package com.jalveno.app.sdk.feature.promocodes.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.promocodes.data.network.PromocodesApi
import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodeScope
import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodesRequest
import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodesResponse
import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class PromocodesRepositoryImpl @Inject constructor(
    private val api: PromocodesApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
) : PromocodesRepository {

    override suspend fun validatePromocode(
        promoKey: String,
        scope: PromocodeScope,
    ): PromocodesResponse {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // The enum's string goes on the wire, not its name; for example, C2C is sent as
                // scope "c2c" alongside the key.
                val request = PromocodesRequest(promoKey, scope.value)
                api.validatePromocode(request)
            }
        }
    }

}
