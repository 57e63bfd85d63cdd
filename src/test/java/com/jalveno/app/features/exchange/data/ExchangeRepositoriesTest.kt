/*
 * Drives ExchangeCalcRepositoryImpl and TransactionsRepositoryImpl directly, with no store or view
 * model in between, against the signed-in backend environment. A lazy Toothpick scope binds the
 * API through its provider, answers ExchangeWtpFeature and DiscountsFeature with constant flows,
 * and maps both repository interfaces to their implementations. Each test takes the repositories
 * through getters, feeds an estimate's results into a creation, and checks the result by reading
 * the transaction back with a raw POST.
 */
package com.jalveno.app.features.exchange.data

import com.jalveno.app.features.api.base.JalvenoApi
import com.jalveno.app.features.api.base.JalvenoApiProvider
import com.jalveno.app.features.exchange.domain.ExchangeCalcRepository
import com.jalveno.app.features.exchange.domain.TransactionsRepository
import com.jalveno.app.features.exchange.domain.entity.AmountType
import com.jalveno.app.features.exchange.domain.entity.FixedAmount
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationMinException
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationUnsupportedPair
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.only
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The exchange tab's data layer on the stub backend: fixed and float estimates, limits, address checks and creation. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRepositoriesTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * The scope is lazy, so env.scope is only called from inside a test body, after the rule has
     * set up the environment.
     */
    private val scope by lazy { env.scope(
        cryptoCurrenciesDataFeatureModule(),
        module {
            // The API is bound to its provider class, so Toothpick builds and asks
            // JalvenoApiProvider for each JalvenoApi.
            bind<JalvenoApi>().toProvider(JalvenoApiProvider::class)
            // The lambda returns a MutableStateFlow of 0 when given "getStateFlow" and 30 for any
            // other name.
            bind<ExchangeWtpFeature>().toInstance(only { if (it == "getStateFlow") MutableStateFlow(0) else 30 })
            bind<DiscountsFeature>().toInstance(only { MutableStateFlow(ExchangeDiscountState.None) })
            // Bound by class, so Toothpick builds each implementation with its constructor
            // dependencies taken from this scope.
            bind<ExchangeCalcRepository>().toClass<ExchangeCalcRepositoryImpl>()
            bind<TransactionsRepository>().toClass<TransactionsRepositoryImpl>()
        },
    ) }
    /**
     * These are getters, not vals, so each use asks the scope again.
     */
    private val calc get() = scope.getInstance(ExchangeCalcRepository::class.java)
    private val transactions get() = scope.getInstance(TransactionsRepository::class.java)
    /**
     * Twenty "ab" pairs give 40 hex characters after 0x, 42 characters in all.
     */
    private val ethAddress = "0x" + "ab".repeat(20)
    /**
     * bc1q followed by 38 characters, 42 in all; the tests pass it on the btc side.
     */
    private val btcAddress = "bc1q" + "a".repeat(38)

    @Test
    fun fixedEstimateLocksARateThatCreatesTheTransaction(): Unit = runBlocking {
        // The estimate's id becomes the rate id that createTransaction quotes below.
        val estimate = calc.fetchCalculation("btc", "eth", "0.1", null, null)
        assertTrue(estimate.amountTo > BigDecimal.ZERO)
        // The check uses the signum of the difference rather than equals, because
        // BigDecimal.equals also compares scale: 0.10 and 0.1 would not be equal.
        assertEquals(0, (estimate.amountFrom - BigDecimal("0.1")).signum())

        // The FixedAmount puts the 0.1 on the FROM side, matching the estimate; ethAddress goes
        // with the receiving coin and btcAddress with the sending one.
        val created = transactions.createTransaction(
            "btc", "eth", estimate.id, FixedAmount(BigDecimal("0.1"), AmountType.FROM), ethAddress, null, btcAddress, null, null,
        )
        // The type is read back from the backend, not from the repository's result: the first
        // entry of the data array must say fixed.
        assertEquals("fixed", env.call("POST", "/api/getTransactions", """{"transId":"${created.id}"}""").getJSONArray("data").getJSONObject(0).getString("type"))
    }

    @Test
    fun floatEstimateAndCreate(): Unit = runBlocking {
        val estimate = calc.fetchCalculationForAmount("btc", "eth", BigDecimal("0.1"), null)
        // The no-fees amount is nullable, hence the !!.
        assertTrue(estimate.estimatedAmountNoFees!! > BigDecimal.ZERO)
        assertTrue(estimate.rate > BigDecimal.ZERO)

        // This creation takes no estimate id, only the coins, the amount and the eth address.
        val created = transactions.createDirectTransaction("btc", "eth", BigDecimal("0.1"), ethAddress, null, null)
        assertTrue(created.id.isNotEmpty())
    }

    @Test
    fun limitsAndUnsupportedPairsBecomeCalculationErrors() {
        // assertThrows takes a plain block, so each suspending call gets its own runBlocking; for
        // the same reason this test is not wrapped in runBlocking as a whole.
        val min = assertThrows(CalculationMinException::class.java) {
            runBlocking { calc.fetchCalculationForAmount("btc", "eth", BigDecimal("0.0000001"), null) }
        }
        // minFrom is a string; once parsed, it must lie above the 0.0000001 that was refused.
        assertTrue(BigDecimal(min.minFrom) > BigDecimal("0.0000001"))
        // Exchanging btc for btc must fail with CalculationUnsupportedPair.
        assertThrows(CalculationUnsupportedPair::class.java) {
            runBlocking { calc.fetchCalculation("btc", "btc", "0.1", null, null) }
        }
    }

    @Test
    fun addressValidationTellsTheAddressFromTheExtraId(): Unit = runBlocking {
        // A valid address returns normally; any exception here fails the test.
        transactions.validateAddress("eth", ethAddress, null)
        // An invalid string must come back as the repository's own nested
        // AddressValidationException.
        assertThrows(TransactionsRepository.AddressValidationException::class.java) {
            runBlocking { transactions.validateAddress("eth", "not-an-address", null) }
        }
    }
}
