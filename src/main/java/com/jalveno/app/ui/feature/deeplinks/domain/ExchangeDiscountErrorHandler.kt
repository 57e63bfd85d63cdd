package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import f90.a3_2
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeDiscountErrorHandler(
    private val interactor: DeepLinksInteractor
) {

    suspend fun handleError(
        collector: FlowCollector<ExchangeDiscountEvent>,
        error: Throwable
    ) {
        // Only a3_2 is absorbed by resolving the pending link. Any other error is rethrown to the
        // caller.
        if (error is a3_2) {
            interactor.resolvePendingLink()
        } else {
            throw error
        }
    }
}
