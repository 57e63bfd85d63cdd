package com.jalveno.app.sdk.feature.history.data.domain

import android.util.Log
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.feature.history.data.di.LogTagName
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Provides feature interactor for obtaining user's transactions
 *
 * @property repository A [HistoryDataRepository] implementation
 * @property logTag Tag for logs
 */
public class HistoryDataInteractor @Inject constructor(
    private val repository: HistoryDataRepository,
    @LogTagName private val logTag: String
) {

  /**
   * Checks whether there are finished transactions.
   *
   * @return true if finished transactions exist, false otherwise or on error.
   */
  public suspend fun hasFinishedTransactions(): Boolean {
    val status = TransactionStatus.FINISHED
    // Any exception from the repository other than cancellation is logged and turned into false,
    // so callers cannot tell a failure from having no finished transactions.
    return try {
      repository.hasTransactionsWithStatus(status)
    } catch (exception: CancellationException) {
      throw exception
    } catch (exception: Exception) {
      Log.e(logTag, "Error while loading transactions for status=${status.label}. Error=$exception")
      false
    }
  }

  /**
   * Asks the repository for finished transactions after afterExclusive, completed within the two
   * inclusive bounds. The dates are passed on unchanged, and any error other than cancellation is
   * logged and reported as false.
   */
  public suspend fun hasTransactionsFinishedAfter(
      afterExclusive: Date,
      completedNotBeforeInclusive: Date,
      completedNotAfterInclusive: Date
  ): Boolean {
    return try {
      repository.hasTransactionsFinishedAfter(
          afterExclusive = afterExclusive,
          completedNotBeforeInclusive = completedNotBeforeInclusive,
          completedNotAfterInclusive = completedNotAfterInclusive
      )
    } catch (exception: CancellationException) {
      throw exception
    } catch (exception: Exception) {
      Log.e(logTag, "Error while loading transactions for status=finished. Error=$exception")
      false
    }
  }
}
