/*
 * Defines the events the exchange confirm screen receives: progress info, tagged error show and
 * hide, address-scan requests for the destination and refund fields and their extra ids, and a
 * rate-changed dialog.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose

import com.jalveno.app.base.resources.TextResource

sealed interface ExchangeConfirmTransactionViewEvent {

  data class ShowProgressInfo(
    val isFloatRateModeState: Boolean,
  ) : ExchangeConfirmTransactionViewEvent

  /**
   * This is a plain class, so two HideError events with the same tag are not equal.
   */
  class HideError(
    val tag: ErrorTag,
  ) : ExchangeConfirmTransactionViewEvent

  /**
   * The onRetry lambda is part of data-class equality, so it is compared by reference.
   */
  data class ShowRecoverableError(
    val message: TextResource,
    val onRetry: () -> Unit,
    val tag: ErrorTag,
  ) : ExchangeConfirmTransactionViewEvent

  data class ShowUnrecoverableError(
    val message: TextResource,
    val tag: ErrorTag,
  ) : ExchangeConfirmTransactionViewEvent

  object OnDestScanAddress : ExchangeConfirmTransactionViewEvent

  object OnDestExtraIdScanAddress : ExchangeConfirmTransactionViewEvent

  object OnRefundScanAddress : ExchangeConfirmTransactionViewEvent

  object OnRefundExtraIdScanAddress : ExchangeConfirmTransactionViewEvent

  object OnShowRateChangedDialog : ExchangeConfirmTransactionViewEvent
}
