/*
 * Builds a Toothpick scope on MarketBackendEnv with a signed-in user and the crypto-currency data,
 * processing data and processing modules. It gets one transaction's ProcessingFeature from
 * ProcessingFeatureFactory by id and waits on its state flow. The server clock is moved with
 * advance to push the transaction through its statuses, and the logged app events are checked for
 * the statuses that were loaded. Failure cases check the error each one maps to. A separate test
 * calls ProcessingReducer directly and collects the side effects it emits, to check which actions
 * start a load and how loaded data survives a failed refresh.
 */
package com.jalveno.app.sdk.feature.processing

import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.entity.ProcessingError
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.api.processing.entity.ProcessingData
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.processing.data.R
import com.jalveno.app.sdk.feature.processing.data.di.processingDataFeatureModule
import com.jalveno.app.sdk.feature.processing.di.processingFeatureModule
import com.jalveno.app.sdk.feature.processing.domain.redux.ProcessingAction
import com.jalveno.app.sdk.feature.processing.domain.redux.ProcessingReducer
import com.jalveno.app.sdk.feature.processing.domain.redux.ProcessingSideEffect
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** One transaction's status flow, as the processing modules join it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ProcessingFeatureTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * Lazy, so the scope is built on first use inside a test, after the rule has started.
     * ExchangeWtpFeature is bound to an object that overrides only its state flow, fixed at 0, and
     * delegates everything else to only().
     */
    private val scope by lazy { env.scope(
        cryptoCurrenciesDataFeatureModule(), processingDataFeatureModule(), processingFeatureModule(),
        module {
            bind<ExchangeWtpFeature>().toInstance(object : ExchangeWtpFeature by only() {
                override val stateFlow = MutableStateFlow(0)
            })
        },
    ) }

    /**
     * The factory is asked on every call; the first test relies on this to check that the same id
     * returns the same feature instance.
     */
    private fun feature(id: String) = scope.getInstance(ProcessingFeatureFactory::class.java).findFeature(id)

    /**
     * Suspends on the state flow until a state matches and returns that state. It fails with a
     * timeout after 10 seconds rather than hanging.
     */
    private fun ProcessingFeature.await(match: (ProcessingState) -> Boolean) =
        runBlocking { withTimeout(10_000) { state.first(match) } }

    @Test
    fun aTransactionMovesFromWaitingToFinishedAsTheServerClockAdvances() {
        val id = env.exchange()
        val feature = feature(id)
        // The first Data state must hold a float transaction in Waiting that carries the id the
        // backend issued.
        val waiting = feature.await { it is ProcessingState.Data }.getTransaction() as Transaction.Float.Waiting
        assertEquals(id, waiting.id)
        assertTrue(waiting.amountTo > BigDecimal.ZERO)

        // After one server step and observe(), the test expects Confirming. Three more steps are
        // expected to reach Finished.
        val step = env.server.exchange.stepMillis
        env.server.advance(step)
        feature.observe()
        feature.await { it.getTransaction() is Transaction.Float.Confirming }
        env.server.advance(3 * step)
        val finished = feature.await { it.getTransaction() is Transaction.Float.Finished }.getTransaction() as Transaction.Float.Finished
        // The payout link must point at the server's explorer path for an eth transaction, ending
        // in a 64-hex-digit hash.
        assertTrue(finished.payoutHashUrl!!.matches(Regex("${env.server.url}/explorer/eth/tx/[0-9a-f]{64}")))
        feature.stopObservation()

        assertEquals(feature, feature(id))
        val statuses = env.events.logged.filterIsInstance<AppEvent.OnProcessingTransactionNewStatusLoaded>().map { it.newStatus }
        // Only the first two logged statuses are compared, so statuses logged later don't affect
        // the check.
        assertEquals(listOf(TransactionStatus.WAITING, TransactionStatus.CONFIRMING), statuses.take(2))
    }

    @Test
    fun aFloatTransactionStillWaitingAfterThreeHoursIsShownExpired() {
        // The clock goes back 3 × 3,600,000 + 60,000 = 10,860,000 ms before the exchange is made.
        // The test relies on this to have the transaction count as waiting for more than three
        // hours.
        env.server.advance(-(3 * 3_600_000L + 60_000))
        val feature = feature(env.exchange())
        val expired = feature.await { it is ProcessingState.Data }.getTransaction()!!
        assertEquals(TransactionStatus.EXPIRED, expired.status)
        assertTrue(expired is Transaction.Float.Expired)
    }

    @Test
    fun failuresBecomeErrorsWithTheirMessageOrTheDefaultOne() {
        // An id the backend doesn't know gives NoneAndError with the default message, marked both
        // recoverable and unknown.
        val unknown = feature("no-such-id").await { it is ProcessingState.NoneAndError } as ProcessingState.NoneAndError
        assertEquals(ProcessingError(R.string.default_error_message.toTextResource(), isRecoverable = true, isUnknown = true), unknown.error)

        // With the server stopped the request can't connect. The error then carries the connection
        // message and is recoverable but not unknown.
        env.server.stop()
        val offline = feature("offline").await { it is ProcessingState.NoneAndError } as ProcessingState.NoneAndError
        assertEquals(com.jalveno.app.base.data.api.R.string.connection_error.toTextResource(), offline.error.message)
        assertEquals(true to false, offline.error.isRecoverable to offline.error.isUnknown)
    }

    @Test
    fun reducerLoadsOnceAtATimeAndKeepsDataWhenALoadFails() {
        val reducer = ProcessingReducer()
        val effects = mutableListOf<Any>()
        // Applies an action to a state and appends every side effect the reducer emits to effects,
        // in order.
        fun ProcessingState.on(action: ProcessingAction) = reducer(action, this) { effects += it }
        val btc = Currency("Bitcoin", "btc", "BTC", "Bitcoin", null, null, true, true, true, false, coin = null)
        val tx = Transaction.Float.Expired("1", TransactionStatus.EXPIRED, "1", btc, "2", btc, Date(0))
        val data = ProcessingData(tx)
        val error = ProcessingError("e".toTextResource(), isRecoverable = true, isUnknown = false)

        // From None, Refresh goes to NoneAndLoading. A ForceRefresh while loading leaves the state
        // unchanged and, as the effect list at the end shows, emits no second load.
        val loading = ProcessingState.None.on(ProcessingAction.Refresh)
        assertEquals(ProcessingState.NoneAndLoading, loading)
        assertEquals(loading, loading.on(ProcessingAction.ForceRefresh))
        assertEquals(ProcessingState.NoneAndError(error), loading.on(ProcessingAction.DataLoadError(error)))

        val shown = loading.on(ProcessingAction.DataLoadSuccess(tx))
        // RefreshIfError on a state without an error leaves it as it is.
        assertEquals(shown, shown.on(ProcessingAction.RefreshIfError))
        val refreshing = shown.on(ProcessingAction.ForceRefresh)
        // A failed refresh keeps the loaded data next to the error. RefreshIfError then refreshes
        // again with the data still shown.
        val refreshError = refreshing.on(ProcessingAction.DataLoadError(error))
        assertEquals(ProcessingState.DataAndRefreshError(data, error), refreshError)
        assertEquals(ProcessingState.DataAndRefreshing(data), refreshError.on(ProcessingAction.RefreshIfError))
        // A load error that arrives while no refresh is running also keeps the data.
        assertEquals(ProcessingState.DataAndRefreshError(data, error), shown.on(ProcessingAction.DataLoadError(error)))

        // Three loads in all: Refresh from None gives Load(false). ForceRefresh from data and
        // RefreshIfError from the refresh error each give Load(true).
        assertEquals(
            listOf(ProcessingSideEffect.Load(false), ProcessingSideEffect.Load(true), ProcessingSideEffect.Load(true)),
            effects,
        )
    }
}
