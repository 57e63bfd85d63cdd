/*
 * Turns a repository fetch into a LoadProvidersResult. Callers get either the provider list or an
 * Error with user-facing text, and cancellation is the only failure that propagates.
 */
package com.jalveno.app.sdk.feature.news.providers.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.feature.news.providers.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DataLoadInteractor @Inject constructor(
    private val repository: NewsProvidersRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Runs on the unconfined dispatcher from Dispatchers, so the thread doing the work is set by
     * where the repository call resumes.
     */
    suspend fun load(): LoadProvidersResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val providers = repository.loadProviders()
            logInfo(this, "Successfully loaded news providers: $providers")
            return@withContext LoadProvidersResult.Success(providers)
        } catch (e: CancellationException) {
            logDebug(this, "Canceled news providers loading")
            // Cancellation is rethrown before the generic Exception catch, which would otherwise
            // turn a cancelled coroutine into an Error result.
            throw e
        } catch (e: Exception) {
            logError(this, "Error on loading news providers", e)
            // BaseInternalException supplies its own message text. Any other exception gets the
            // stringResourceId text and also differs in the last flag, true instead of false.
            if (e is BaseInternalException) {
                return@withContext LoadProvidersResult.Error(e.textMessage, e, true, false)
            } else {
                return@withContext LoadProvidersResult.Error(R.string.stringResourceId.toTextResource(), e, true, true)
            }
        }
    }
}
