/*
 * Exercises the buy calculators feature end to end against the test market backend with a
 * signed-in user. Calculators are taken by key from BuyCalculatorsFeature and fed a country, an
 * amount, an offer and an address. Their state flow is polled through env.await until the wanted
 * sub-state appears. The operation is started with onBack, and the backend's order list shows
 * whether an order was placed. The last test builds a BuyCalculatorsStorage directly with a slow
 * factory to check that two concurrent getOrCreate calls for one key share a single calculator.
 */
package com.jalveno.app.sdk.feature.buy.calculators

import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationError
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethods
import com.jalveno.app.sdk.api.buy.base.entity.providerInfo
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyCalculatorsFeatureTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Scope built on first use from the calculator module and the modules it draws on: addresses,
     * crypto currencies, region, CPF, promocodes and discounts.
     */
    private val calculators by lazy {
        env.scope(
            buyCalculatorModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(), getRegionModule("GetRegion"),
            cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        ).getInstance(BuyCalculatorsFeature::class.java)
    }
    private val bitcoin = BuyCalculatorCurrency("Bitcoin", "Bitcoin", "btc")
    /**
     * The tests expect this address to validate as Valid, while the malformed one in the retry
     * test is expected to give AddressInvalid.
     */
    private val address = "bc1q" + "0".repeat(38)

    /**
     * Waits until the calculator state is Success and returns it; the cast cannot fail since the
     * predicate already checked the type.
     */
    private fun BuyCalculatorFeature.offers(): BuyCalculatorState.Success =
        env.await({ state.value.calculatorState }) { it is BuyCalculatorState.Success } as BuyCalculatorState.Success

    @Test
    fun offersForTheAmountThenAChosenOfferAndAValidAddressMakeAnOperation() {
        // The backend's market country is set before the calculator is made, and the same country
        // is then selected on the calculator.
        env.server.market.country = "GB"
        val calculator = calculators.getOrCreate("main", BuyCalculatorParams(null, bitcoin))

        calculator.selectCountryAndState(BuyCountryAndState(NameAndCode("United Kingdom", "GB")))
        calculator.onFiatAmountChanged("200")
        val success = calculator.offers()
        assertEquals("200", success.sourceData.fiatAmount)
        // After the first calculation an offer is chosen automatically and marked as made with no
        // user choice.
        assertTrue(env.await({ calculator.state.value.offersState.chosenOffer }) { it != null }!!.offerState == ChosenOfferState.AutomaticallyAfterCalculationNoUserChoice)

        // single fails unless exactly one data offer comes from that provider. Its name, its
        // amount as plain text and its first payment method are passed to selectOffer.
        val banxa = success.offersSorted.filterIsInstance<Offer.Data>().single { it.providerInfo.provider == Provider.Banxa }
        calculator.selectOffer(Provider.Banxa.providerId, 1, banxa.providerInfo.name, banxa.amount.toPlainString(), banxa.paymentMethods.first())
        calculator.setAddressValue(address)
        calculator.clearSelection()
        assertEquals(AddressValidationStatus.Valid,
            env.await({ calculator.state.value.confirmState.address.validation }) { it == AddressValidationStatus.Valid })

        // onBack starts the operation here. Its URL must hold the chosen provider's checkout path,
        // and exactly one order must reach the backend.
        calculator.onBack()
        val done = env.await({ calculator.state.value.operationState }) { it is BuyOperationState.Success }
        assertTrue("$done", (done as BuyOperationState.Success).url.contains("/checkout/banxa/"))
        assertEquals(1, env.server.buy.orders.size)
        // Asking again for the key main, even with different params, returns the very same
        // calculator object.
        assertTrue(calculators.getOrCreate("main", BuyCalculatorParams(null, null)) === calculator)
    }

    @Test
    fun aBuyThatFailedOnItsAddressRunsAgainOnceTheAddressIsMended() {
        env.server.market.country = "GB"
        val calculator = calculators.getOrCreate("retry", BuyCalculatorParams(null, bitcoin))
        calculator.onFiatAmountChanged("200")
        calculator.offers()
        // A malformed address validates as AddressInvalid, and the buy started with it ends in
        // BuyOperationError.Common.
        calculator.setAddressValue("not-an-address")
        calculator.clearSelection()
        env.await({ calculator.state.value.confirmState.address.validation }) { it == AddressValidationStatus.AddressInvalid }

        calculator.onBack()
        val failed = env.await({ calculator.state.value.operationState }) { it is BuyOperationState.Error }
        assertTrue("$failed", (failed as BuyOperationState.Error).error is BuyOperationError.Common)

        // An edited address drops the earlier validation result.
        calculator.setAddressValue(address)
        // Waiting for NotValidated shows the new address reset validation before the second
        // onBack.
        env.await({ calculator.state.value.confirmState.address.validation }) { it == AddressValidationStatus.NotValidated }
        calculator.onBack()
        assertTrue(env.await({ calculator.state.value.operationState }) { it is BuyOperationState.Success } is BuyOperationState.Success)
        // Only one order exists after both attempts, so the failed first attempt placed none.
        assertEquals(1, env.server.buy.orders.size)
    }

    /** Clearing the amount field keeps the calculator as it is, and the next amount is calculated. */
    @Test
    fun aClearedAmountKeepsTheCalculatorWorking() {
        env.server.market.country = "GB"
        val calculator = calculators.getOrCreate("cleared", BuyCalculatorParams(null, bitcoin))
        // An empty amount is taken into sourceData as is; the next amount, 200, still yields
        // offers.
        calculator.onFiatAmountChanged("")
        assertEquals("", env.await({ calculator.state.value.calculatorState.sourceData.fiatAmount }) { it == "" })

        calculator.onFiatAmountChanged("200")
        assertEquals("200", calculator.offers().sourceData.fiatAmount)
    }

    /** A buy link asks for the calculator on a background thread while the Buy tab asks for it on the main thread. */
    @Test
    fun aCalculatorAskedForFromTwoThreadsAtOnceIsMadeOnce() {
        val making = CountDownLatch(1)
        // The factory counts the latch down as soon as it starts and then sleeps 300 ms, so the
        // second getOrCreate arrives while the first is still making its calculator. Each factory
        // call would return a new proxy whose methods all return null, so identical results mean
        // the factory's output was shared.
        val storage = BuyCalculatorsStorage { _, _ ->
            making.countDown()
            Thread.sleep(300)
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BuyCalculatorFeature::class.java)) { _, _, _ -> null } as BuyCalculatorFeature
        }
        // The background call starts first. The test thread waits on the latch, so its own call
        // overlaps the making of the first one.
        val fromLink = Executors.newSingleThreadExecutor().submit<BuyCalculatorFeature> { storage.getOrCreate("main") }
        making.await()
        val fromScreen = storage.getOrCreate("main")

        // get blocks until the background call has returned its calculator.
        assertSame(fromLink.get(), fromScreen)
    }
}
