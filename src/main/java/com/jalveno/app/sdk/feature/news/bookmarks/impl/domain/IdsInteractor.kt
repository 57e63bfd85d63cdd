/*
 * Wraps the bookmark id repository so that adding, deleting or loading bookmarked news ids returns
 * a result object instead of throwing. Each method runs its repository call on the unconfined
 * dispatcher, logs the outcome and maps success to a Success result. Cancellation is logged and
 * then rethrown. Any other Exception is logged and turned into an Error that holds a NewsError,
 * always marked recoverable. A BaseInternalException supplies its own text with isUnknown false;
 * every other exception falls back to the bookmarksStringResId string with isUnknown true.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError
import com.jalveno.app.sdk.feature.news.bookmarks.impl.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class IdsInteractor @Inject constructor(
    private val repository: IdsRepository,
    private val dispatchers: Dispatchers
) {

    suspend fun addId(id: Long): IdsMutationResult {
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                repository.addId(id)
                logInfo("Successfully added to bookmarked news id: $id")
                IdsMutationResult.Success
            } catch (e: CancellationException) {
                logWarning("Canceled adding to bookmarked news id: $id")
                throw e
            } catch (e: Exception) {
                logError("Error on adding to bookmarked news id: $id", e)
                when (e) {
                    is BaseInternalException -> {
                        IdsMutationResult.Error(NewsError(e.textMessage, isRecoverable = true, isUnknown = false))
                    }

                    else -> {
                        // Any failure that is not a BaseInternalException gets the same generic
                        // string resource and is flagged as unknown.
                        IdsMutationResult.Error(
                            NewsError(
                                R.string.bookmarksStringResId.toTextResource(),
                                isRecoverable = true,
                                isUnknown = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same error mapping as addId; only the repository call and the log texts differ.
     */
    suspend fun deleteId(id: Long): IdsMutationResult {
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                repository.deleteId(id)
                logInfo("Successfully deleted from bookmarked news id: $id")
                IdsMutationResult.Success
            } catch (e: CancellationException) {
                logWarning("Canceled deleting from bookmarked news id: $id")
                throw e
            } catch (e: Exception) {
                logError("Error on deleting from bookmarked news id: $id", e)
                when (e) {
                    is BaseInternalException -> {
                        IdsMutationResult.Error(NewsError(e.textMessage, isRecoverable = true, isUnknown = false))
                    }

                    else -> {
                        IdsMutationResult.Error(
                            NewsError(
                                R.string.bookmarksStringResId.toTextResource(),
                                isRecoverable = true,
                                isUnknown = true
                            )
                        )
                    }
                }
            }
        }
    }

    suspend fun loadIds(): IdsLoadResult {
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                // The repository's list is passed on unchanged. An empty list is still a Success.
                val loadedIds = repository.loadIds()
                logInfo("Successfully loaded bookmarked news ids: $loadedIds")
                IdsLoadResult.Success(loadedIds)
            } catch (e: CancellationException) {
                logWarning("Canceled bookmarked news ids loading")
                throw e
            } catch (e: Exception) {
                logError("Error on loading bookmarked news ids", e)
                when (e) {
                    is BaseInternalException -> {
                        // Same mapping as the mutation methods, but wrapped in IdsLoadResult so
                        // callers can tell a failed load apart from a failed add or delete.
                        IdsLoadResult.Error(NewsError(e.textMessage, isRecoverable = true, isUnknown = false))
                    }

                    else -> {
                        IdsLoadResult.Error(
                            NewsError(
                                R.string.bookmarksStringResId.toTextResource(),
                                isRecoverable = true,
                                isUnknown = true
                            )
                        )
                    }
                }
            }
        }
    }

}
