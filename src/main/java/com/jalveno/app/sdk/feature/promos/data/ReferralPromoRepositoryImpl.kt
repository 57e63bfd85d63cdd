/*
 * Fetches the referral promo data from the network for the domain layer. The single suspend method
 * switches to the unconfined dispatcher, runs the API call inside baseErrorWrapper with the
 * critical error handler, and returns the payload of the response.
 */
package com.jalveno.app.sdk.feature.promos.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoData
import com.jalveno.app.sdk.feature.promos.data.network.ReferralPromoApi
import com.jalveno.app.sdk.feature.promos.domain.ReferralPromoRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class ReferralPromoRepositoryImpl @Inject constructor(
    private val api: ReferralPromoApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : ReferralPromoRepository {

    override suspend fun fetchReferralPromo(): ReferralPromoData {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                api.getReferralPromo(PROMO_ID).payload
            }
        }
    }

    private companion object {
        /**
         * Fixed identifier sent with every request, so each call asks the API for this same promo.
         */
        const val PROMO_ID = "referral-promo"
    }
}
