/*
 * Loads coins page by page from the repository using the current filter and period, accumulates
 * them in memory and publishes the deduplicated list with a can-load-more flag on a replaying
 * shared flow. loadStart restarts from the first page, loadMore appends the next page, and
 * reloadCurrent refetches everything loaded so far in one request. All three read and replace the
 * shared page index and accumulated list. A later change of the local period state triggers
 * loadStart on the redux scope.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain

import com.jalveno.app.sdk.api.explore.coins.CoinsData
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.explore.coins.utils.isEnabled
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class DataLoadInteractor @Inject constructor(
    private val repository: ExploreCoinsRepository,
    private val filterBus: FilterEventBus,
    private val mainFilterFeature: ExploreMainFilterFeature,
    private val scope: ReduxCoroutineScope
) {
    private var pageIndex: Int = 0
    /**
     * Used as the request limit; a response shorter than this means no further page exists.
     */
    private var pageSize: Int = if (isEnabled()) 300 else 20
    private var loadedCoins = mutableListOf<Coin>()
    // Whether the period is taken from the main filter feature instead of the local period state.
    private var periodFollowsFeature: Boolean = true

    private val periodState = MutableStateFlow(featurePeriod())

    private val currentPeriod: Period
        get() = if (periodFollowsFeature) mainFilterFeature.state.value.period else periodState.value

    private fun featurePeriod(): Period = mainFilterFeature.state.value.period

    private fun observePeriodState() {
        // drop(1) skips the value the state flow hands every new collector, so subscribing in init
        // does not load; only later changed periods call loadStart.
        periodState
            .drop(1)
            .onEach { loadStart() }
            .launchIn(scope)
    }

    /**
     * Replay 1 gives late collectors the latest list, and DROP_OLDEST lets tryEmit always succeed
     * without suspending.
     */
    private val mutableCoinsFlow = MutableSharedFlow<CoinsData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val coinsFlow: MutableSharedFlow<CoinsData>
        get() = mutableCoinsFlow

    init {
        // Collectors see an empty list with canLoadMore true until the first load finishes.
        mutableCoinsFlow.tryEmit(CoinsData(emptyList(), true))
        observePeriodState()
    }

    suspend fun loadMore() {
        // Page 0 is fetched at offset 0, so with pageSize 20 page 1 starts at offset 20 and page 2
        // at 40.
        val nextPage = pageIndex + 1
        val coins = repository.fetchCoins(
            filter = filterBus.state.value,
            period = currentPeriod,
            limit = pageSize,
            offset = nextPage * pageSize
        )
        // Advanced only after the fetch returns, so a failing fetch leaves the index on the last
        // loaded page.
        pageIndex = nextPage

        // With pageSize 20, a full page of 20 keeps paging on, while 13 coins ends it.
        var canLoadMore = coins.size == pageSize
        loadedCoins.addAll(coins)
        emitCoinsData(loadedCoins, canLoadMore)
    }

    suspend fun loadStart() {
        val coins = repository.fetchCoins(
            filter = filterBus.state.value,
            period = currentPeriod,
            limit = pageSize,
            offset = 0
        )

        var canLoadMore = coins.size == pageSize
        pageIndex = 0

        loadedCoins.clear()
        loadedCoins.addAll(coins)
        emitCoinsData(loadedCoins, canLoadMore)
    }

    suspend fun reloadCurrent() {
        // Covers every loaded page at once: pageIndex 2 with pageSize 20 fetches 60 coins from
        // offset 0.
        val limit = (pageIndex + 1) * pageSize
        val coins = repository.fetchCoins(
            filter = filterBus.state.value,
            period = currentPeriod,
            limit = limit,
            offset = 0
        )

        val canLoadMore = coins.size == limit
        loadedCoins.clear()
        loadedCoins.addAll(coins)
        emitCoinsData(loadedCoins, canLoadMore)
    }

    // Resets the local period back to the main filter feature's current period.
    fun resetPeriod() {
        periodFollowsFeature = true
        // The state flow ignores an equal value, so loadStart runs only if the feature's period
        // differs from the stored one.
        periodState.update { featurePeriod() }
    }

    /**
     * Keeps the first coin for each ticker and emits a new list, while loadedCoins still holds
     * duplicates and later offsets count them.
     */
    private fun emitCoinsData(coins: List<Coin>, canLoadMore: Boolean) {
        val result = mutableListOf<Coin>()
        val distinct = hashSetOf<String>()

        coins.forEach { coin ->
            if (distinct.add(coin.ticker)) {
                result.add(coin)
            }
        }
        mutableCoinsFlow.tryEmit(CoinsData(result, canLoadMore))
    }
}
