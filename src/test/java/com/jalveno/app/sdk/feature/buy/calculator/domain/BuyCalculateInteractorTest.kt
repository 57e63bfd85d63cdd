/*
 * Runs the buy calculator's estimate against the test backend and checks which offers or errors it
 * returns for a given amount, country and state. Each call builds a BuySourceData with btc as the
 * crypto side and starts the estimate in GlobalScope. It then lets env.await drive the main looper
 * until the estimate completes. The shared offersModule supplies the bindings the interactor's
 * scope needs, and other tests reuse it.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain

import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.BuySourceData
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.api.buy.base.entity.providerInfo
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.buy.calculator.data.FiatOffersRepositoryImpl
import com.jalveno.app.sdk.feature.buy.calculator.data.network.FiatOffersApi
import com.jalveno.app.sdk.feature.buy.calculator.domain.entity.BuyCalculateResult
import com.jalveno.app.sdk.feature.buy.di.OffersApiProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class BuyCalculateInteractorTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Resolved once per test instance from a scope holding only offersModule.
     */
    private val interactor by lazy {
        env.scope(offersModule()).getInstance(BuyCalculateInteractor::class.java)
    }

    // The estimate runs on the main dispatcher: the looper is run while it is awaited.
    private fun estimate(amount: String, country: String, state: String? = null, fiat: String = "usd"): BuyCalculateResult {
        // Reading the lazy property before async builds the scope on the test thread, not inside
        // the coroutine.
        val interactor = interactor
        // One code fills all three fields of the fiat currency. A null state gives a country with
        // no state part.
        val result = GlobalScope.async { interactor.estimate(
            BuySourceData(
                fiatAmount = amount,
                fiatCurrency = BuyCalculatorCurrency(fiat, fiat, fiat),
                cryptoCurrency = BuyCalculatorCurrency("btc", "Bitcoin", "btc"),
                country = BuyCountryAndState(NameAndCode(country, country), state?.let { NameAndCode(it, it) }),
            ),
            true,
        ) }
        // env.await is given isCompleted as the value and returns once it is true. runBlocking
        // then only reads the finished result.
        env.await({ result.isCompleted }) { it }
        return runBlocking { result.await() }
    }

    @Test
    fun offersComeFromEachProviderServingTheCountry() {
        val result = estimate("200", "GB") as BuyCalculateResult.BuyCalculateSuccess

        val providers = result.offersSorted.filterIsInstance<Offer.Data>().map { it.providerInfo.provider }
        assertEquals(setOf(Provider.Simplex, Provider.Banxa, Provider.Transak), providers.toSet())
        // The cast holds only because at 200 every offer is Offer.Data; an error offer would make
        // this throw rather than fail the assertion.
        assertTrue(result.offersSorted.all { (it as Offer.Data).amount.signum() > 0 })
    }

    @Test
    fun anAmountOutsideEveryProvidersLimitsGivesTheNearestLimit() {
        // Both ends report a single nearest limit. An amount of 5 lies below every minimum and
        // yields the minimum 20, and 30000 lies above every maximum and yields 20000.
        assertEquals(BuyCalculatorError.LimitMin("20"), (estimate("5", "GB") as BuyCalculateResult.BuyCalculateError).error)
        assertEquals(BuyCalculatorError.LimitMax("20000"), (estimate("30000", "GB") as BuyCalculateResult.BuyCalculateError).error)
        // Offers under one provider's minimum stand beside the others as limit errors.
        val mixed = estimate("40", "GB") as BuyCalculateResult.BuyCalculateSuccess
        // single fails unless exactly one offer is not Data, so at 40 just one provider's minimum
        // is missed and that offer is a LimitMin error.
        assertEquals(Offer.Error.LimitMin::class, mixed.offersSorted.single { it !is Offer.Data }::class)
        // A non-numeric amount gives InputValidation rather than a limit error.
        assertEquals(BuyCalculatorError.InputValidation, (estimate("ten", "GB") as BuyCalculateResult.BuyCalculateError).error)
    }

    @Test
    fun theUsNeedsAState() {
        // Without a state, the US estimate ends in the generic Other error, not a limit or
        // validation error; adding NY turns it into a success.
        assertTrue((estimate("200", "US") as BuyCalculateResult.BuyCalculateError).error is BuyCalculatorError.Other)
        assertTrue(estimate("200", "US", state = "NY") is BuyCalculateResult.BuyCalculateSuccess)
    }
}

/** The offer bindings of one calculator's scope (as the buy di module binds them), with a plain A/B test answer. */
internal fun offersModule() = module {
    // Every observe method returns the same flow, fixed at DefaultNewValue.Default, so any A/B
    // test the interactor reads sees the default.
    bind<AbTestsFeature>().toInstance(object : AbTestsFeature {
        private val value = MutableStateFlow(DefaultNewValue.Default)
        override fun observeTests() = value
        override fun observeVariant() = value
        override fun observeExperiments() = value
        override fun observeOverrides() = value
        override fun clearTests() = Unit
    })
    // solve answers at once with a fixed token, so nothing waits for a captcha.
    bind<CaptchaFeature>().toInstance(object : CaptchaFeature {
        override suspend fun solve() = "captcha-1"
    })
    // providesSingleton keeps one FiatOffersApi for the scope, made by OffersApiProvider.
    bind(FiatOffersApi::class).toProvider(OffersApiProvider::class).providesSingleton()
    bind(FiatOffersRepository::class).toClass(FiatOffersRepositoryImpl::class)
}
