package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeDiscountErrorHandler(
    private val interactor: DeepLinksInteractor
) {

    suspend fun handleError(
        collector: FlowCollector<ExchangeDiscountEvent>,
        error: Throwable
    ) {
        // Only the wait's timeout is absorbed by resolving the pending link. Any other error is
        // rethrown to the caller.
        if (error is TimeoutCancellationException) {
            interactor.deeplinkFeature.clear()
        } else {
            throw error
        }
    }
}
