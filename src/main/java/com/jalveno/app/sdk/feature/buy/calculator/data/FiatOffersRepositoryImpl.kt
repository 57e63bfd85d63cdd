/*
 * Fetches fiat-to-crypto purchase offers from the network. Each call builds one request from the
 * chosen currencies, the amount, the country and optional state, and an optional promo code. It
 * then calls one of two estimate endpoints, chosen by the current A/B test value, and returns the
 * response payload. All of this runs inside withContext on the unconfined dispatcher and inside
 * baseErrorWrapper with the injected CriticalErrorHandler, so any failure passes through that
 * wrapper. No state is kept between calls: the A/B value and the AppsFlyer id are read again on
 * every fetch.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.buy.calculator.data.network.FiatOffersApi
import com.jalveno.app.sdk.feature.buy.calculator.data.network.entity.AnalyticsPayload
import com.jalveno.app.sdk.feature.buy.calculator.data.network.entity.FiatOffersRequest
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOffer
import com.jalveno.app.sdk.feature.buy.calculator.domain.FiatOffersRepository
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

internal class FiatOffersRepositoryImpl @Inject constructor(
  private val fiatOffersApi: FiatOffersApi,
  private val abTestsFeature: AbTestsFeature,
  private val dispatchers: Dispatchers,
  private val appsFlyerFeature: AppsFlyerFeature,
  private val captchaFeature: CaptchaFeature,
  private val criticalErrorHandler: CriticalErrorHandler
) : FiatOffersRepository {

  override suspend fun fetchOffers(
    fiatCurrency: BuyCalculatorCurrency,
    cryptoCurrency: BuyCalculatorCurrency,
    amount: String,
    country: BuyCountryAndState,
    promocode: String?
  ): List<BuyCalculatorOffer> = withContext(dispatchers.unconfinedDispatcher()) {
    baseErrorWrapper(criticalErrorHandler) {
      // Tickers are lowercased with Locale.ROOT so the result does not depend on the device
      // locale. For example "BTC" becomes "btc", whereas a Turkish default locale would turn "I"
      // into a dotless "ı". If the country has no state, state is sent as null, and a null
      // promocode is passed through as null.
      val request = FiatOffersRequest(
        from = fiatCurrency.ticker.lowercase(Locale.ROOT),
        to = cryptoCurrency.ticker.lowercase(Locale.ROOT),
        amountFrom = amount,
        country = country.country.code,
        state = country.state?.code,
        promocode = promocode,
        analyticsPayload = AnalyticsPayload(gaClientId = appsFlyerFeature.getAppsFlyerId())
      )

      // The A/B test decides which estimate endpoint is used
      val offers = when (abTestsFeature.observeTests().value) {
        // .value takes one snapshot of the test value, so a change during the request does not
        // switch endpoints. The when has a branch for New and for Default only, so any new
        // DefaultNewValue entry must be handled here before this compiles.
        DefaultNewValue.New -> fiatOffersApi.estimateV4(request)
        DefaultNewValue.Default -> fiatOffersApi.estimateV3(request)
      }
      // Only the offers are returned, each mapped to a calculator offer.
      offers.payload
    }
  }
}
