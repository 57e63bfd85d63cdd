package com.jalveno.app.sdk.feature.history.data.domain

import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import java.util.Date

/**
 * [HistoryDataRepository] provides a collection for [TransactionStatus] related data.
 */
public interface HistoryDataRepository {

  /**
   * Checks whether transactions with the status [status] exist.
   *
   * @param status A status for filter
   * @return true if transactions with the status [status] exist
   */
  public suspend fun hasTransactionsWithStatus(status: TransactionStatus): Boolean

  /**
   * Checks for finished transactions after afterExclusive whose completion time falls between the
   * two bounds, with both ends included.
   */
  public suspend fun hasTransactionsFinishedAfter(
      afterExclusive: Date,
      completedNotBeforeInclusive: Date,
      completedNotAfterInclusive: Date
  ): Boolean
}
