/*
 * Saves the transaction history as a CSV file in the device's public Downloads folder. load runs
 * the request inside baseErrorWrapper with the critical error handler. It names the file with a
 * local-time stamp from formatTimestamp. It then copies the response body straight into that file.
 */
package com.jalveno.app.sdk.feature.history.download.data

import android.os.Environment
import android.util.Log
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.history.download.data.network.HistoryDownloadApi
import com.jalveno.app.sdk.feature.history.download.data.network.entity.HistoryDownloadRequest
import com.jalveno.app.sdk.feature.history.download.di.LogTagName
import com.jalveno.app.sdk.feature.history.download.domain.HistoryDownloadRepository
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.withContext

class HistoryDownloadRepositoryImpl @Inject constructor(
    private val api: HistoryDownloadApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
    @LogTagName private val logTag: String
) : HistoryDownloadRepository {

    override suspend fun load() {
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler = criticalErrorHandler) {
                val response = api.getTransactionsHistory(HistoryDownloadRequest())
                Log.d(logTag, "Received download history response, content length : ${response.contentLength()}")
                // Reading the body as a stream lets the CSV go to disk chunk by chunk rather than
                // being held whole in memory, which the @Streaming endpoint allows.
                val stream = response.byteStream()
                val downloadDirectory = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The millisecond stamp stops two downloads made in the same second from sharing a
                // name. Two made in the same millisecond would share one, and FileOutputStream
                // would truncate the earlier file.
                val filename = "jalveno-tx-history_${formatTimestamp(Date())}.csv"
                Log.d(logTag, "Creating file for downloaded history : $filename")
                val downloadedFile = File(downloadDirectory, filename)
                Log.d(logTag, "Writing downloaded history to file : $filename")
                // Copies the response body into the file in the public Downloads folder
                stream.use { input ->
                    FileOutputStream(downloadedFile).use { output ->
                        input.copyTo(output)
                    }
                }
            }
        }
    }
}

/**
 * Builds a file-name-safe stamp, with only digits, hyphens and underscores, so no colons or spaces
 * reach the file name.
 */
private fun formatTimestamp(date: Date): String {
    val otherFormatter = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.getDefault())
    // The zone comes from a default Calendar, so the stamp shows device local time.
    val otherTimeZone = Calendar.getInstance().timeZone
    otherFormatter.timeZone = TimeZone.getTimeZone(otherTimeZone.id)
    otherFormatter.applyPattern("yyyy-MM-dd_HH-mm-ss-SSS")
    return otherFormatter.format(date)
}
