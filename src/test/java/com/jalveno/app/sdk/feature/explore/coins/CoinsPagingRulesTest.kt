/*
 * Checks the coins list's paging with no network. DataLoadInteractor is built over an in-memory
 * repository of 45 coins that records each limit and offset it is asked for, a filter bus seeded
 * from default params, a main filter feature with a fixed state, and a redux scope on
 * Dispatchers.Unconfined. Because that scope is unconfined and the repository never suspends, each
 * load has already finished when its call returns, so results can be read straight from the last
 * entry in coinsFlow's replay cache. The second test drives CoinsListDataReducer directly,
 * collecting side effects in a list, to check when more can load and what errors do to a list
 * already shown.
 */
package com.jalveno.app.sdk.feature.explore.coins

import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.sdk.api.explore.coins.CoinsData
import com.jalveno.app.sdk.api.explore.coins.CoinsDataState
import com.jalveno.app.sdk.api.explore.coins.CoinsFilter
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.entity.ExploreMainFilter
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.explore.coins.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.explore.coins.domain.ExploreCoinsRepository
import com.jalveno.app.sdk.feature.explore.coins.domain.FilterEventBus
import com.jalveno.app.sdk.feature.explore.coins.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.explore.coins.domain.redux.CoinsListAction
import com.jalveno.app.sdk.feature.explore.coins.domain.redux.CoinsListDataReducer
import com.jalveno.app.sdk.feature.explore.coins.domain.redux.CoinsListSideEffect
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoinsPagingRulesTest {

    /**
     * Coins differ only by index in their first two fields, so whole lists can be compared with
     * assertEquals.
     */
    private fun coin(i: Int) = Coin("c$i", "C$i", null, null, null, false, "", BigDecimal.ONE, BigDecimal.ZERO, emptyList())

    @Test
    fun pagesFollowEachOtherAndReloadKeepsEveryLoadedPage() = runBlocking {
        val all = (0 until 45).map(::coin)
        val requests = ArrayList<Pair<Int, Int>>()
        val interactor = DataLoadInteractor(
            repository = object : ExploreCoinsRepository {
                override suspend fun fetchCoins(filter: CoinsFilter, period: Period, limit: Int, offset: Int): List<Coin> {
                    requests += limit to offset
                    // Serves pages the way an offset query would: at offset 40 with limit 20 only
                    // 5 of the 45 coins remain.
                    return all.drop(offset).take(limit)
                }
            },
            filterBus = FilterEventBus(InitialStateInteractor(CoinsParams(CoinsFilter())), DefaultDispatchers),
            mainFilterFeature = object : ExploreMainFilterFeature {
                override val state = MutableStateFlow(ExploreMainFilter())
                override fun applyPeriod(period: Period) = Unit
            },
            scope = object : ReduxCoroutineScope, CoroutineScope by CoroutineScope(Dispatchers.Unconfined) {},
        )
        // replayCache.last() throws NoSuchElementException if nothing has been emitted yet.
        fun last() = interactor.coinsFlow.replayCache.last()

        interactor.loadStart()
        // Pages hold 20 coins: the first returns coins 0 to 19 with hasMore true, and the third
        // returns only 5, after which hasMore is false and all 45 are loaded.
        assertEquals(CoinsData(all.take(20), hasMore = true), last())
        interactor.loadMore()
        interactor.loadMore()
        assertEquals(CoinsData(all, hasMore = false), last())
        interactor.reloadCurrent()
        // The reload asks once for everything loaded so far, with limit 60 (three pages of 20)
        // from offset 0 rather than 45, so the limit counts pages and not coins.
        assertEquals(listOf(20 to 0, 20 to 20, 20 to 40, 60 to 0), requests)
        assertEquals(CoinsData(all, hasMore = false), last())
    }

    @Test
    fun moreLoadsOnlyFromIdleDataAndErrorsKeepTheList() {
        val reducer = CoinsListDataReducer()
        val effects = ArrayList<CoinsListSideEffect>()
        val more = CoinsDataState.Data(CoinsData(listOf(coin(1)), hasMore = true))
        val end = CoinsDataState.Data(CoinsData(listOf(coin(1)), hasMore = false))

        // LoadMore from Data with hasMore true moves to DataAndLoadingMore and emits LoadMore.
        assertEquals(CoinsDataState.DataAndLoadingMore(more.data), reducer.reduce(CoinsListAction.LoadMore, more) { effects += it })
        // With hasMore false, LoadMore returns the same state object and emits nothing.
        assertSame(end, reducer.reduce(CoinsListAction.LoadMore, end) { effects += it })
        val error = IllegalStateException()
        // An error while loading more falls back to the Data that was shown, so the list is kept.
        assertEquals(more, reducer.reduce(CoinsListAction.DataLoadError(error), CoinsDataState.DataAndLoadingMore(more.data)) { effects += it })
        // With nothing loaded, an error gives EmptyAndError carrying the same exception.
        assertEquals(CoinsDataState.EmptyAndError(error), reducer.reduce(CoinsListAction.DataLoadError(error), CoinsDataState.EmptyAndLoading) { effects += it })
        // Across the two error reductions the list gains a single ErrorEvent, after the one
        // LoadMore.
        assertEquals(listOf(CoinsListSideEffect.LoadMore, CoinsListSideEffect.ErrorEvent(error)), effects)
        // An empty loaded result turns even a state that has data into Empty; the side effects of
        // this call are dropped.
        assertTrue(reducer.reduce(CoinsListAction.DataDidLoad(CoinsData(emptyList(), false)), more) { } is CoinsDataState.Empty)
    }
}
