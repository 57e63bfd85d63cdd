/*
 * Wraps each ProcessingDataRepository call in a suspend function that runs on the unconfined
 * dispatcher and returns a result object instead of throwing. Each method yields Success with the
 * repository value, or Error with a ProcessingError that is always marked recoverable. A
 * BaseInternalException keeps its own text and is flagged as known; any other Exception gets the
 * default error string and isUnknown = true. Cancellation is logged and rethrown so the calling
 * coroutine still stops.
 */
package com.jalveno.app.sdk.feature.processing.data.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.processing.data.entity.GetTransactionResult
import com.jalveno.app.sdk.api.processing.data.entity.ProcessingError
import com.jalveno.app.sdk.api.processing.data.entity.RefreshEstimatesResult
import com.jalveno.app.sdk.api.processing.data.entity.StatusChangeCheckResult
import com.jalveno.app.sdk.feature.processing.data.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Holds no state of its own; every call goes straight to the injected repository, so any caching
 * is the repository's concern.
 */
internal class ProcessingDataInteractor @Inject constructor(
    private val repository: ProcessingDataRepository,
    private val dispatchers: Dispatchers
) {

    /**
     * Asynchronously load transaction from repository.
     *
     * @param skipCache whether to skip the cached transaction
     *
     * @return [GetTransactionResult]
     */
    suspend fun getTransaction(skipCache: Boolean): GetTransactionResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            try {
                // skipCache is passed through unchanged; what it bypasses is decided by the
                // repository.
                val tx = repository.getTransaction(skipCache)
                logInfo("Successfully loaded transaction: $tx")
                GetTransactionResult.Success(tx)
            } catch (e: CancellationException) {
                logDebug("Canceled transaction loading")
                throw e
            } catch (e: Exception) {
                logError("Error on loading transaction", e)
                // Example: a BaseInternalException yields Error(ProcessingError(e.textMessage,
                // true, false)), while an IOException falls to the else branch with the default
                // message and isUnknown true.
                if (e is BaseInternalException) {
                    GetTransactionResult.Error(
                        ProcessingError(e.textMessage, isRecoverable = true, isUnknown = false)
                    )
                } else {
                    GetTransactionResult.Error(
                        ProcessingError(R.string.default_error_message.toTextResource(), isRecoverable = true, isUnknown = true)
                    )
                }
            }
        }

    /**
     * Asynchronously check transaction status change.
     *
     * @return [StatusChangeCheckResult]
     */
    suspend fun hasStatusBeenChanged(): StatusChangeCheckResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            try {
                val hasStatusBeenChanged = repository.hasStatusBeenChanged()
                logInfo("Successfully checked status change: $hasStatusBeenChanged")
                StatusChangeCheckResult.Success(hasStatusBeenChanged)
            } catch (e: CancellationException) {
                logDebug("Canceled status change check")
                throw e
            } catch (e: Exception) {
                logError("Error on checking status change", e)
                if (e is BaseInternalException) {
                    StatusChangeCheckResult.Error(
                        ProcessingError(e.textMessage, isRecoverable = true, isUnknown = false)
                    )
                } else {
                    StatusChangeCheckResult.Error(
                        ProcessingError(R.string.default_error_message.toTextResource(), isRecoverable = true, isUnknown = true)
                    )
                }
            }
        }

    /**
     * Asynchronously refresh estimates of the transaction.
     *
     * @return [RefreshEstimatesResult]
     */
    suspend fun refreshEstimates(): RefreshEstimatesResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            try {
                // The repository returns the whole updated Transaction, not just the estimates,
                // and it becomes the success value.
                val refreshedTx = repository.refreshEstimates()
                logInfo("Successfully refreshed estimates for transaction: $refreshedTx")
                RefreshEstimatesResult.Success(refreshedTx)
            } catch (e: CancellationException) {
                logDebug("Canceled estimates refreshing")
                throw e
            } catch (e: Exception) {
                logError("Error on refreshing estimates", e)
                // Errors map exactly as in getTransaction, so callers can treat all three result
                // types the same way.
                if (e is BaseInternalException) {
                    RefreshEstimatesResult.Error(
                        ProcessingError(e.textMessage, isRecoverable = true, isUnknown = false)
                    )
                } else {
                    RefreshEstimatesResult.Error(
                        ProcessingError(R.string.default_error_message.toTextResource(), isRecoverable = true, isUnknown = true)
                    )
                }
            }
        }
}
