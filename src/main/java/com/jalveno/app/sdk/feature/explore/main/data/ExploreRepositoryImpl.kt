/*
 * Loads explore categories from the API, filters and orders them by the given rules, then fetches
 * up to five coins for each category concurrently. Each coin is enriched with icon, coin name and
 * network colours from the crypto currencies feature's current state, matched by ticker. A failed
 * coin request for one category yields an empty coin list for that category only, while the whole
 * load runs inside baseErrorWrapper with the critical error handler.
 */
package com.jalveno.app.sdk.feature.explore.main.data

import android.util.Log
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.explore.entity.Category
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.entity.CategoryData
import com.jalveno.app.sdk.feature.explore.main.data.network.ExploreApi
import com.jalveno.app.sdk.feature.explore.coins.data.network.entity.CategoryDto
import com.jalveno.app.sdk.feature.explore.main.di.LogTagName
import com.jalveno.app.sdk.feature.explore.main.domain.CategoriesFilterRules
import com.jalveno.app.sdk.feature.explore.main.domain.ExploreRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ExploreRepositoryImpl @Inject constructor(
    @LogTagName private val logTag: String,
    private val api: ExploreApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature
) : ExploreRepository {

    /**
     * The result follows the filtered category order, because the deferred coin requests are
     * awaited in that same order even though they run in parallel.
     */
    override suspend fun load(
        period: Period,
        categoriesFilterRules: CategoriesFilterRules
    ): List<CategoryData> = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            val categories = api.getCategories().map(CategoryDto::payload).filter(categoriesFilterRules)

            // coins of all categories are loaded in parallel, then awaited in order
            categories
                .map { it to async { getCoinsByCategory(it.slug, period) } }
                .map { CategoryData(it.first, it.second.await()) }

        }
    }

    private fun List<Category>.filter(rules: CategoriesFilterRules): List<Category> {
        // One category per required type, the first with that type, in the rules' order; types
        // missing from the response are skipped. Rules [A, B] over a response [B, C, A] give [A,
        // B].
        val requiredCategories = rules.requiredAndSorted
            .mapNotNull { type -> firstOrNull { it.type == type } }
        val otherCategories = if (rules.allowOther) {
            // Drops excluded types and any category equal to one already picked as required,
            // keeping the response order for the rest.
            filterNot { it.type in rules.exclude || it in requiredCategories }
        } else {
            emptyList()
        }
        // Required categories always come before the others.
        return buildList {
            addAll(requiredCategories)
            addAll(otherCategories)
        }
    }


    private suspend fun getCoinsByCategory(categorySlug: String, period: Period): List<Coin> {
        return try {
            api.getCoins(
                categorySlug = categorySlug,
                period = period.slug,
                limit = 5,
            )
                .map { it.payload(period) }
                .filterNotNull()
                .map {
                    // When the state holds no currency list or no currency has this ticker, the
                    // coin is kept as returned by the API.
                    cryptoCurrenciesFeature.state.value.allCurrencies()?.firstOrNull { cc ->
                        cc.ticker == it.ticker
                    }?.let { cc ->
                        it.copy(
                            iconUrl = cc.colorIconUrl,
                            coin = cc.getUpperCaseCoin(),
                            primaryColorNetwork = cc.primaryColorNetwork,
                            secondaryColorNetwork = cc.secondaryColorNetwork,
                        )
                    } ?: it
                }
        } catch (e: CancellationException) {
            // cancellation must reach the caller
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Coins load for category $categorySlug finished with error", e)
            // An empty list lets the other categories still load.
            emptyList()
        }
    }
}
