/*
 * Makes the network calls for bookmark ids: it fetches all favourite ids, adds one, or removes
 * one. Every call runs on the unconfined dispatcher and inside baseErrorWrapper with the shared
 * critical error handler. This means failures from all three calls go through the same handling
 * path.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.IdsApi
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity.IdsRequest
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity.MutationRequest
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.IdsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class IdsRepositoryImpl @Inject constructor(
    private val api: IdsApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : IdsRepository {

    /**
     * The IdsRequest is built with no arguments, so the fetch has no parameters from the caller.
     */
    override suspend fun loadIds(): List<Long> = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            api.fetchFavouriteIds(IdsRequest())
        }
    }

    /**
     * The single id goes into a one-element list because MutationRequest takes a list. The return
     * type is Unit, so whatever the API returns is ignored.
     */
    override suspend fun addId(id: Long): Unit = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            api.addFavourites(MutationRequest(listOf(id)))
        }
    }

    override suspend fun deleteId(id: Long): Unit = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            api.removeFavourites(MutationRequest(listOf(id)))
        }
    }
}
