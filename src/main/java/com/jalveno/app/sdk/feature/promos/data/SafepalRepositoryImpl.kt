/*
 * Reads and changes the user's participation in a promo through the network API. Both methods
 * switch to the unconfined dispatcher and wrap their API call in baseErrorWrapper with the
 * critical error handler. loadData returns the status payload, while joinPromo sends a join
 * request and checks the state that comes back.
 */
package com.jalveno.app.sdk.feature.promos.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.jalveno.app.sdk.feature.promos.data.network.SafepalApi
import com.jalveno.app.sdk.feature.promos.data.network.entity.JoinPromoRequest
import com.jalveno.app.sdk.feature.promos.domain.SafepalRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SafepalRepositoryImpl @Inject constructor(
    private val api: SafepalApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : SafepalRepository {

    override suspend fun loadData(): PromoParticipationState {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                api.getStatus().payload
            }
        }
    }

    override suspend fun joinPromo() {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // The request is built with no arguments, so no caller data goes into it.
                val request = JoinPromoRequest()
                val response = api.joinPromo(request)
                // Any returned state other than Participant counts as a failed join and is thrown
                // as an exception inside the wrapper.
                if (response.payload != PromoParticipationState.Participant) {
                    throw Exception("Unsuccessful promo joining")
                }
            }
        }
    }
}
