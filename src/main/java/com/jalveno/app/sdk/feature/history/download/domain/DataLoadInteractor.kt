/*
 * Runs one history download through the repository and turns its outcome into a DataLoadResult
 * instead of letting exceptions escape. A success is logged and returned. A failure is logged with
 * its stack trace and mapped to a HistoryDownloadError whose cause, message and unknown flag
 * depend on the exception type. Cancellation is the one exception that passes through unchanged.
 */
package com.jalveno.app.sdk.feature.history.download.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ConnectionException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadError
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadErrorCause
import com.jalveno.app.sdk.feature.history.download.R
import com.jalveno.app.sdk.feature.history.download.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DataLoadInteractor @Inject constructor(
    private val repository: HistoryDownloadRepository,
    private val dispatchers: Dispatchers,
    @LogTagName private val logTag: String,
) {
    suspend fun load(): DataLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            repository.load()

            Log.i(logTag, "Successfully downloaded history")

            DataLoadResult.Success
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled history download")

            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on downloading history", e)

            // when takes the first matching branch, so keep ConnectionException ahead of
            // BaseInternalException. Known exceptions bring their own text and are not unknown.
            // Anything else gets the generic string with isUnknown = true. Every error is
            // repeatable.
            val historyDownloadError = when (e) {
                is ConnectionException -> {
                    HistoryDownloadError(
                        cause = HistoryDownloadErrorCause.NoInternetConnection,
                        message = e.textMessage,
                        isRecoverable = true,
                        isUnknown = false,
                    )
                }

                is BaseInternalException -> {
                    HistoryDownloadError(
                        cause = HistoryDownloadErrorCause.General,
                        message = e.textMessage,
                        isRecoverable = true,
                        isUnknown = false,
                    )
                }

                else -> {
                    // Example: an IllegalStateException from the repository lands here and yields
                    // cause General, the feature's own string resource and isUnknown true.
                    HistoryDownloadError(
                        cause = HistoryDownloadErrorCause.General,
                        message = R.string.historyStringId.toTextResource(),
                        isRecoverable = true,
                        isUnknown = true,
                    )
                }
            }

            DataLoadResult.Error(historyDownloadError)
        }
    }
}
