/*
 * Defines the two states of the failed-transaction screen: display-ready transaction details, or
 * NotSupported when there is no failed transaction to show.
 */
package com.jalveno.app.features.processing.ui.failed

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource

internal sealed class FailedViewState {

  /**
   * The network colors default to null, and seeHashTextResource is null when there is no input
   * hash.
   */
  data class Data(
    val id: String,
    val typeTextResource: TextResource,
    val amountFromString: String,
    val amountToString: String,
    val networkFrom: String?,
    val primaryColorNetworkFrom: String? = null,
    val secondaryColorNetworkFrom: String? = null,
    val networkTo: String?,
    val primaryColorNetworkTo: String? = null,
    val secondaryColorNetworkTo: String? = null,
    val creationTimeString: DateResource,
    val seeHashTextResource: TextResource?
  ) : FailedViewState()

  /**
   * Singleton, so every unsupported state compares equal and StateFlow does not emit it again.
   */
  object NotSupported : FailedViewState()
}
