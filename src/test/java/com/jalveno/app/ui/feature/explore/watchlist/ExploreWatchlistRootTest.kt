/*
 * Renders ExploreWatchlistRoot from a mutable state that the test swaps, so one composition moves
 * from a coin list to an empty list and then to a search without matches. Meanwhile the callbacks
 * record each tap or swipe. The env scope is opened before setContent, and each state change is
 * followed by a query on the body it should bring up.
 */
package com.jalveno.app.ui.feature.explore.watchlist

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.swipe
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistViewState
import com.jalveno.app.ui.feature.explore.watchlist.ui.FilterViewState
import com.jalveno.app.ui.feature.explore.watchlist.ui.compose.ExploreWatchlistRoot
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** Which body the watchlist screen shows: its coins, the add-coins prompt of an empty list, or the warning of a search without matches. */
@RunWith(RobolectricTestRunner::class)
class ExploreWatchlistRootTest {

    @get:Rule
    val env = MarketBackendEnv()

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun coinsEmptyPromptOrNoMatchWarning() {
        val coin = CoinItemState("btc", "btc", null, "Bitcoin", null, true, LcenViewState.Empty, coin = "BTC")
        val filter = FilterViewState("24H".toTextResource())
        val state = mutableStateOf(ExploreWatchlistViewState(filter, persistentListOf(coin), shouldShowAuthItem = false, isRefreshing = false))
        val clicks = mutableListOf<String>()
        env.scope() // the coin icons load through Glide, which takes its client from ENV_SCOPE
        compose.setContent {
            MainTheme {
                ExploreWatchlistRoot(state.value, onCoinClick = { clicks += it }, onAddCoin = { clicks += "add" }, onRetry = { clicks += "all" })
            }
        }

        compose.onNodeWithText("Bitcoin").performClick()
        // An empty list with no search text brings up the add-coins prompt, whose action calls
        // onAddCoin.
        state.value = state.value.copy(content = persistentListOf())
        compose.onNodeWithText("e").performClick()
        // A search text on the same empty list turns the body into the no-match warning, whose
        // action calls onRetry.
        state.value = state.value.copy(filter = filter.copy(searchText = "doge"))
        compose.onNodeWithText("Full screen warning action").performClick()

        // The order shows that the action of each body fired once, in the order the bodies were
        // shown.
        assertEquals(listOf("btc", "add", "all"), clicks)
    }

    @Test
    fun swipingACoinAwayRemovesItOnce() {
        val coin = CoinItemState("btc", "btc", null, "Bitcoin", null, true, LcenViewState.Empty, coin = "BTC")
        val state = mutableStateOf(ExploreWatchlistViewState(FilterViewState("24H".toTextResource()), persistentListOf(coin), shouldShowAuthItem = false, isRefreshing = false))
        val removed = mutableListOf<String>()
        env.scope()
        compose.setContent { MainTheme { ExploreWatchlistRoot(state.value, onRemoveCoin = { removed += it }) } }

        // The vertical center of the row, so the swipe runs along the Bitcoin row.
        val y = compose.onNodeWithText("Bitcoin").fetchSemanticsNode().boundsInRoot.center.y
        // Drags from just inside the right edge of the root to its left edge, across the full
        // width.
        compose.onRoot().performTouchInput { swipe(Offset(right - 1f, y), Offset(left, y)) }
        // Lets the swipe and its dismissal settle before the state changes.
        compose.waitForIdle()
        // A price update redraws the row before the list drops the coin; the fragment toggles the
        // coin, so a second call would put it back.
        state.value = state.value.copy(content = persistentListOf(coin.copy(priceData = LcenViewState.EmptyLoading)))
        compose.waitForIdle()

        // One entry only: the redraw after the swipe must not call onRemoveCoin again.
        assertEquals(listOf("btc"), removed)
    }
}
