/*
 * Runs the exchange calculator store that exchangeModule installs, taken from
 * ExchangeFeatureFactory, against the signed-in backend environment. Each test gets the store
 * under the key main, seeded with 0.1 btc to eth. It then dispatches calculator and confirm
 * actions and waits with settled until calcState stops loading and the test's own condition holds.
 * Transactions created through the store are announced on its message scope and checked by reading
 * them back from the backend. Address checks and resets are read from confirmState.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.features.exchange.di.exchangeModule
import com.jalveno.app.features.exchange.domain.confirm.ConfirmAction
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.exchange.entity.ExchangeState
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The exchange calculator's store as exchangeModule builds it, on the stub backend: estimates, swap, create, address checks. */
@RunWith(RobolectricTestRunner::class)
class ExchangeCalcStoreTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * The scope is lazy, so it opens inside a test after the rule. exchangeModule is installed on
     * the scope that env.scope returns, after the modules listed here.
     */
    private val scope by lazy { env.scope(
        module {
            // getStateFlow gets a flow of 0, and any other call gets 30.
            bind<ExchangeWtpFeature>().toInstance(only { if (it == "getStateFlow") MutableStateFlow(0) else 30 })
            bind<DiscountsFeature>().toInstance(only { MutableStateFlow(ExchangeDiscountState.None) })
        },
        cryptoCurrenciesDataFeatureModule(), getRegionModule("GetRegion"), addressesModule(), promocodesFeatureModule("Promocodes"),
    ).apply { installModules(exchangeModule(isBenchmarkBuild = false)) } }
    private val ethAddress = "0x" + "ab".repeat(20)
    private val btcAddress = "bc1q" + "a".repeat(38)

    /**
     * Asks the factory for the store keyed main with 0.1 btc to eth; runBlocking makes the test
     * thread wait for the lookups and the store.
     */
    private fun store(): ExchangeFeature = runBlocking {
        val coins = scope.getInstance(CryptoCurrenciesDataFeature::class.java)
        scope.getInstance(ExchangeFeatureFactory::class.java)
            .getOrCreate("main", ExchangeCalculatorParams(coins.getCurrency("btc"), "0.1", coins.getCurrency("eth")))
    }

    /**
     * Polls state.value through env.await until the calculation is not loading and check accepts.
     * check defaults to true, so with no argument it waits only for loading to end.
     */
    private fun ExchangeFeature.settled(check: (ExchangeState) -> Boolean = { true }): ExchangeState =
        env.await({ state.value }) { !it.calcState.isLoading && check(it) }

    @Test
    fun floatEstimateThenCreateTheExchange() {
        val store = store()
        // A state that has stopped loading may still lack a to amount, so the wait also asks for
        // one.
        val estimated = store.settled { it.calcState.toAmount != null }.calcState
        // No mode was chosen, so the store starts in Float.
        assertEquals(RateMode.Float, estimated.rateMode)
        assertTrue(BigDecimal(estimated.toAmount) > BigDecimal.ZERO)

        // Only a destination is given before the float creation.
        store.dispatch(ConfirmAction.DestinationAddress(ethAddress))
        val created = runBlocking {
            // The wait is set up before the dispatch, so an immediate reply cannot slip past it.
            // Both the success and the error message end the wait, so a failure shows at the cast
            // below instead of hanging.
            val message = next(store.scope.filter { it is ExchangeMessage.TransactionCreated || it is ExchangeMessage.TransactionCreationError })
            store.dispatch(ConfirmAction.CreateTransactionRequest)
            message.await()
        }
        // A TransactionCreationError fails this cast.
        val id = (created as ExchangeMessage.TransactionCreated).transactionId
        // The backend's stored type for the new transaction must be float.
        assertEquals("float", env.call("POST", "/api/getTransactions", """{"transId":"$id"}""").getJSONArray("data").getJSONObject(0).getString("type"))
    }

    @Test
    fun fixedEstimateByTheToAmountAndSwap() {
        val store = store()
        store.settled { it.calcState.toAmount != null }
        // Switching to Fixed makes the store fetch a rate; a non-null rateId marks that fetch as
        // done.
        store.dispatch(ExchangeAction.ChangeUserRateMode(UserRateMode.Fixed))
        val fixed = store.settled { it.calcState.rateId != null }.calcState
        // Fixed mode with the amount typed on the from side gives FixedFrom.
        assertEquals(RateMode.FixedFrom, fixed.rateMode)

        store.dispatch(ExchangeAction.To.ChangeAmount("2"))
        // Typing 2 in the to field moves the mode to FixedTo and needs a new rate, so the wait
        // also asks for a rateId other than the FixedFrom one.
        val byTo = store.settled { it.calcState.rateMode == RateMode.FixedTo && it.calcState.rateId != fixed.rateId }.calcState
        assertEquals("2", byTo.toAmount)
        // The from amount is recomputed from the 2 requested, so it differs from the earlier one.
        assertNotEquals(fixed.fromAmount, byTo.fromAmount)

        store.dispatch(ConfirmAction.DestinationAddress(ethAddress))
        store.dispatch(ConfirmAction.RefundAddress(btcAddress))
        // Both addresses are set before the swap so the test can see them cleared after it.
        store.dispatch(ExchangeAction.SwapCoins)
        // After the swap, eth is the coin sent.
        val swapped = store.settled { it.calcState.fromCoin.ticker == "eth" }
        assertEquals("btc", swapped.calcState.toCoin.ticker)
        // The swap resets the confirm state: both addresses belong to the other coin now.
        assertEquals("", store.settled { it.confirmState.destAddress.address.isEmpty() }.confirmState.refundAddress.address)
    }

    @Test
    fun confirmChecksTheDestinationThenTheRefundAddress() {
        val store = store()
        store.settled { it.calcState.toAmount != null }
        store.dispatch(ExchangeAction.ChangeUserRateMode(UserRateMode.Fixed))
        store.settled { it.calcState.rateId != null }

        // A bad destination and a good refund address go into a single create request.
        store.dispatch(ConfirmAction.DestinationAddress("not-an-address"))
        store.dispatch(ConfirmAction.RefundAddress(btcAddress))
        store.dispatch(ConfirmAction.CreateTransactionRequest)
        // The wait needs creation to be over and the destination marked invalid. The status must
        // then be exactly AddressInvalid.
        assertEquals(AddressValidationStatus.AddressInvalid,
            store.settled { !it.confirmState.transactionCreationInProgress && it.confirmState.destAddress.validation.isInvalid }.confirmState.destAddress.validation)

        // With a good destination and a bad refund address, the same request now gets past the
        // destination and fails on the refund.
        store.dispatch(ConfirmAction.DestinationAddress(ethAddress))
        store.dispatch(ConfirmAction.RefundAddress("not-an-address"))
        store.dispatch(ConfirmAction.CreateTransactionRequest)
        val checked = store.settled { !it.confirmState.transactionCreationInProgress && it.confirmState.refundAddress.validation.isInvalid }.confirmState
        // The valid destination is kept as typed while the refund check fails.
        assertEquals(ethAddress, checked.destAddress.address)
        assertEquals(AddressValidationStatus.AddressInvalid, checked.refundAddress.validation)
    }
}
