/*
 * Tests NewsBookmarksFeature on the signed-in stub backend. Adding a bookmark updates the id
 * state, the server's favourites and the loaded list, and removing it clears the state and the
 * server again. A bookmark the server refuses is taken back out of local state. Outcomes are
 * confirmed through idsEvents, which eventAfter subscribes to before the action runs. The server's
 * own view is read directly through backend.call on the news and favourites endpoints.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl

import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksEvent
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksListState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.ids
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsBookmarksFeatureTest {

    @get:Rule
    val backend = MarketBackendEnv(signedIn = true)
    private val scope by lazy { backend.scope(exploreNewsBookmarksFeatureModule()) }
    private val feature by lazy { scope.getInstance(NewsBookmarksFeature::class.java) }

    /**
     * Builds a News whose only varying field is the id; the text fields are fixed and the optional
     * ones null.
     */
    private fun news(id: Long) = News(id, "url", "provider", null, null, null, "title", null)

    /**
     * Asks for one news item over a range from 1970 to 2100 and returns its id, so the bookmark
     * names a news item the server has.
     */
    private fun firstNewsId(): Long = backend.call("POST", "/v1/news",
        """{"ids":[],"startDate":"1970-01-01T00:00:00Z","endDate":"2100-01-01T00:00:00Z","limit":1}""")
        .getJSONArray("list").getJSONObject(0).getLong("id")

    /**
     * Reads up to 50 favourites from offset 0 and returns their ids in the order the server lists
     * them.
     */
    private fun serverIds() = backend.call("POST", "/v1/news/get-favourites", """{"limit":50,"offset":0}""")
        .getJSONArray("list").let { list -> (0 until list.length()).map { list.getJSONObject(it).getLong("id") } }

    /** Runs [act] and waits for the first ids event that matches. */
    private fun eventAfter(act: () -> Unit, match: (NewsBookmarksEvent.IdsList) -> Boolean) = runBlocking {
        // UNDISPATCHED subscribes to idsEvents before act runs, so an event emitted during act is
        // caught. Only an event passing match ends the wait, within 5 000 ms.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { feature.idsEvents.first(match) } }
        act()
        event.await()
    }

    @Test
    fun addsListsAndRemovesABookmark() {
        val id = firstNewsId()
        feature.refresh()
        // The ids are loaded as Data before the add, so the addition starts from a loaded state.
        feature.idsState.await { it is NewsBookmarkIdsState.Data }

        eventAfter({ feature.addBookmark(news(id)) }) { it == NewsBookmarksEvent.IdsList.AdditionSuccess(id) }
        assertEquals(listOf(id), feature.idsState.value.ids)
        assertEquals(listOf(id), serverIds())

        feature.loadOrRefreshList()
        // The added news is already in the list as Data (put there before the server confirmed it): the loaded list replaces it.
        val listed = feature.listState.await { it is NewsBookmarksListState.Data && it.data.list != listOf(news(id)) } as NewsBookmarksListState.Data
        assertEquals(listOf(id), listed.data.list.map { it.id })

        eventAfter({ feature.removeBookmark(id) }) { it == NewsBookmarksEvent.IdsList.DeletionSuccess(id) }
        assertEquals(emptyList<Long>(), feature.idsState.value.ids)
        assertEquals(emptyList<Long>(), serverIds())
    }

    @Test
    fun aRefusedBookmarkIsTakenBackOut() {
        feature.refresh()
        feature.idsState.await { it is NewsBookmarkIdsState.Data }

        // -1 is not the id of any news the server has, so the addition is refused. The error
        // carries -1, and the id state ends empty again.
        val error = eventAfter({ feature.addBookmark(news(-1)) }) { it is NewsBookmarksEvent.IdsList.AdditionError }

        assertEquals(-1L, (error as NewsBookmarksEvent.IdsList.AdditionError).id)
        assertEquals(emptyList<Long>(), feature.idsState.value.ids)
    }
}
