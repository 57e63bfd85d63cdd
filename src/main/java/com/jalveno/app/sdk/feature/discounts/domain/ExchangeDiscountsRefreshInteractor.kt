/*
 * Refreshes the stored exchange discounts and reports the first one. It reads the saved list,
 * waits for the discounts interactor to load its remote config, has that interactor build a
 * refreshed list from the old one, then saves the result back.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.discounts.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class ExchangeDiscountsRefreshInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: ExchangeDiscountsRepository,
    private val discountsInteractor: ExchangeDiscountsInteractor,
    private val dispatchers: Dispatchers,
) {

    /**
     * This runs on the main dispatcher. It only returns Success, so any failure surfaces as a
     * thrown exception.
     */
    suspend operator fun invoke(): DiscountsRefreshResult.Success = withContext(dispatchers.mainDispatcher()) {
        val current = repository.getDiscounts()

        Log.d(logTag, "Awaiting discounts business logic load.")
        // This is awaited before the refresh, as the surrounding logs mark.
        discountsInteractor.refreshRemoteConfig()
        Log.d(logTag, "Discounts business logic loaded.")

        Log.i(logTag, "Discounts before refreshing: $current")
        val refreshed = discountsInteractor.refreshDiscounts(current)
        repository.saveDiscounts(refreshed)
        Log.i(logTag, "Discounts after refreshing: $refreshed")

        DiscountsRefreshResult.Success(refreshed.firstDiscount())
    }
}
