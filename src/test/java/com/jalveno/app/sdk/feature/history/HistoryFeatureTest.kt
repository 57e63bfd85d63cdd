/*
 * Exercises the history list, the finished-transactions check and the CSV export together in one
 * scope, built from the history, history-data and history-download modules on a signed-in stub
 * backend. Transactions come from env.exchange. ExchangeFeatureFactory is replaced by an object
 * whose events come from a local MutableSharedFlow, so a test can emit TransactionCreated by hand.
 * Each test starts an action such as load, loadMore or download, then waits on the feature's state
 * flow for the expected state, bounded by await's ten-second timeout.
 */
package com.jalveno.app.sdk.feature.history

import android.os.Environment
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent
import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.sdk.api.history.download.HistoryDownloadFeature
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadErrorCause
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadState
import com.jalveno.app.sdk.api.history.entity.HistoryDataState
import com.jalveno.app.sdk.api.history.entity.hasMore
import com.jalveno.app.sdk.api.history.entity.transactionsList
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures
import com.jalveno.app.sdk.api.history.storage.HistoryParams
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.history.data.di.historyDataFeatureModule
import com.jalveno.app.sdk.feature.history.di.createHistoryModule
import com.jalveno.app.sdk.feature.history.download.di.historyDownloadModule
import com.jalveno.app.sdk.feature.only
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** History list, finished-transactions check and CSV download, as their modules join them, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HistoryFeatureTest {

    /**
     * It is created with no replay, so TransactionCreated reaches only collectors already
     * subscribed when it is emitted.
     */
    private val exchangeEvents = MutableSharedFlow<ExchangeEvent>()
    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    private val scope by lazy { env.scope(
        createHistoryModule(false), historyDataFeatureModule("data"), historyDownloadModule("download"),
        module {
            // Every member other than events is delegated to only(); events is overridden to hand
            // out the local flow.
            bind<ExchangeFeatureFactory>().toInstance(object : ExchangeFeatureFactory by only() {
                override val events = exchangeEvents
            })
        },
    ) }

    /**
     * Runs block in runBlocking under a 10 000 ms limit, so a state that never comes fails the
     * test with a timeout instead of hanging it.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun listLoadsPagesOfAHundredAndFiltersByTicker(): Unit = runBlocking {
        val first = env.exchange()
        // One exchange plus 100 more makes 101 transactions. With pages of a hundred, the first
        // page is full and hasMore is true, and loadMore brings the single one left.
        repeat(100) { env.exchange(from = "eth", to = "btc", amount = "0.1", address = "bc1q" + "a".repeat(38)) }
        val features = scope.getInstance(HistoryFeatures::class.java)

        val all = features.getFeature("all", HistoryParams())
        all.load()
        val page = await { all.state.first { it.content is HistoryDataState.Data }.content }
        assertEquals(100, page.transactionsList().size)
        assertTrue(page.hasMore())
        all.loadMore()
        val full = await { all.state.first { it.content is HistoryDataState.Data && it.content.transactionsList().size > 100 }.content }
        assertEquals(101, full.transactionsList().size)
        assertFalse(full.hasMore())
        // The earliest exchange is the last entry, so the list runs newest first; that transaction
        // is still WAITING.
        assertEquals(first, full.transactionsList().last().id)
        assertEquals(TransactionStatus.WAITING, full.transactionsList().last().status)

        // The same key "all" with other params gives back the same feature, so the key picks the
        // instance. The new key "usdt" filtered by "usdttrc20" loads to Empty because no
        // transaction uses that ticker.
        assertEquals(all, features.getFeature("all", HistoryParams("usdttrc20")))
        val none = features.getFeature("usdt", HistoryParams("usdttrc20"))
        none.load()
        await { none.state.first { it.content == HistoryDataState.Empty } }
    }

    @Test
    fun aNewTransactionReloadsAndFinishedOnesAreFound(): Unit = runBlocking {
        val data = scope.getInstance(HistoryDataFeature::class.java)
        val feature = scope.getInstance(HistoryFeatures::class.java).getFeature("k", HistoryParams())
        feature.load()
        // The list is Empty before the exchange is made, so the single transaction seen later has
        // to come from the reload that TransactionCreated starts.
        await { feature.state.first { it.content == HistoryDataState.Empty } }
        // One second before server time, so the transaction created next falls after start.
        val start = Date(env.server.now() - 1_000)
        env.exchange()
        // Right after creation no finished transaction is found. Once advance moves server time on
        // by 60 000 ms, loadInitialData returns true.
        assertFalse(data.loadInitialData())

        exchangeEvents.emit(ExchangeEvent.TransactionCreated)
        await { feature.state.first { it.content.transactionsList().size == 1 } }
        env.server.advance(60_000)
        assertTrue(data.loadInitialData())
        val now = Date(env.server.now() + 1_000)
        // The window start..now contains the transaction. Moving the first date to now, after the
        // transaction, makes the same call find none.
        assertTrue(data.loadHistory(start, start, now))
        assertFalse(data.loadHistory(now, start, now))
    }

    @Test
    fun downloadSavesTheCsvOrReportsNoConnection(): Unit = runBlocking {
        env.exchange()
        val download = scope.getInstance(HistoryDownloadFeature::class.java)
        download.download()
        await { download.state.first { it == HistoryDownloadState.Success } }
        // The export lands in the public Downloads directory, and exactly one file must carry the
        // prefix. Line index 1 is the first row after the header; it holds the single exchange's
        // waiting status and tickers.
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .listFiles()!!.single { it.name.startsWith("jalveno-tx-history_") }
        assertTrue(file.readLines()[1].contains(",waiting,float,btc,"))

        // With the server stopped, the second download ends in Error. The cause is two levels
        // down, at error.cause.cause.
        env.server.stop()
        download.download()
        val error = await { download.state.first { it is HistoryDownloadState.Error } } as HistoryDownloadState.Error
        assertEquals(HistoryDownloadErrorCause.NoInternetConnection, error.cause.cause)
    }
}
