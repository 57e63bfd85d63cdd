/*
 * Takes a real offer from the test backend through FiatOffersRepository and turns it into a buy
 * with BuyOperationInteractor. It checks the returned checkout redirect, the recorded address and
 * the backend's orders. The scope joins the discounts module, the shared offersModule and a module
 * that binds the operation API and repository. AddressesFeature is replaced there by a proxy that
 * records every call's first argument in saved. JUnit makes a new test class instance per test, so
 * each test has its own saved list and scope.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain

import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.providerCode
import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOfferContent
import com.jalveno.app.sdk.feature.buy.calculator.domain.FiatOffersRepository
import com.jalveno.app.sdk.feature.buy.calculator.domain.offersModule
import com.jalveno.app.sdk.feature.buy.di.OperationApiProvider
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.buy.operation.data.BuyOperationRepositoryImpl
import com.jalveno.app.sdk.feature.buy.operation.data.network.BuyOperationApi
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BuyOperationInfo
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.CpfInvalidException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class BuyOperationInteractorTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    private val saved = ArrayList<RecentAddressCreation>()
    private val scope: Scope by lazy {
        env.scope(buyDiscountsFeatureModule(), offersModule(), module {
            // Any call on this proxy is taken as an address save: its first argument is cast to
            // RecentAddressCreation and added to saved.
            bind<AddressesFeature>().toInstance(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressesFeature::class.java)) { _, _, args ->
                saved += args[0] as RecentAddressCreation
            } as AddressesFeature)
            bind(BuyOperationApi::class).toProvider(OperationApiProvider::class).providesSingleton()
            bind(BuyOperationRepository::class).toClass(BuyOperationRepositoryImpl::class)
        })
    }
    private val address = "bc1q" + "0".repeat(38)

    /**
     * Keeps only data offers and picks the one whose providerCode matches; single throws if there
     * is none or more than one.
     */
    private fun offer(fiat: String, amount: String, country: String, provider: String): Offer.Data = runBlocking {
        scope.getInstance(FiatOffersRepository::class.java).fetchOffers(
            BuyCalculatorCurrency(fiat, fiat, fiat), BuyCalculatorCurrency("btc", "Bitcoin", "btc"),
            amount, BuyCountryAndState(NameAndCode(country, country)), null,
        ).map { it.content }.filterIsInstance<BuyCalculatorOfferContent.Data>().map { it.data }.single { it.providerCode == provider }
    }

    /**
     * The sent amountTo is the offer's amount as plain text and the payment method is the offer's
     * first. The address is always the fixed one above.
     */
    private fun buy(offer: Offer.Data, fiat: String, amount: String, cpf: String? = null) = runBlocking {
        scope.getInstance(BuyOperationInteractor::class.java).invoke(
            BuyOperationInfo(
                fromCurrencyTicker = fiat, toCurrencyTicker = "BTC", amountFrom = amount, amountTo = offer.amount.toPlainString(),
                address = address, extraId = null, providerCode = offer.providerCode, offerId = offer.offerId,
                paymentMethod = offer.paymentMethodsInfoList.first().paymentMethod, cpfNumber = cpf, promocode = null,
            )
        )
    }

    @Test
    fun aChosenOfferBecomesATransactionWithTheProvidersCheckout() {
        val offer = offer("usd", "200", "GB", "simplex")

        val redirect = buy(offer, "usd", "200")

        // The URL must start with the server URL without its trailing slash, followed by the
        // provider's checkout path and the transaction id the redirect reports.
        assertTrue(redirect.url, redirect.url.startsWith(env.server.url.trimEnd('/') + "/checkout/simplex/" + redirect.faTransactionId))
        assertEquals(PaymentMethod.Card, offer.paymentMethodsInfoList.first().paymentMethod)
        // A successful buy stores the address once, with the lowercase coin ticker and no extraId.
        assertEquals(listOf(RecentAddressCreation(address = address, coinTicker = "btc", extraId = null)), saved)
        assertEquals(1, env.server.buy.orders.size)
    }

    @Test
    fun brazilsProviderNeedsAValidCpf() {
        val offer = offer("brl", "500", "BR", "brla")
        assertTrue(offer.hasAdditionalData)
        // A CPF of 123 must throw CpfInvalidException. fail runs only if buy returns, and the
        // empty catch accepts the expected exception.
        try {
            buy(offer, "brl", "500", cpf = "123")
            fail()
        } catch (e: CpfInvalidException) {
        }
        // The rejected buy stored no address.
        assertTrue(saved.isEmpty())

        // The formatted CPF passes, and the same offer then reaches its provider's checkout.
        assertTrue(buy(offer, "brl", "500", cpf = "123.456.789-09").url.contains("/checkout/brla/"))
    }
}
