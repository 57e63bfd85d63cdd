/*
 * Turns a buy request into a calculator result. It first checks that buying is enabled and that
 * the fiat amount parses as a decimal, then asks FiatOffersRepository for offers and splits the
 * returned items into usable offers and errors. If at least one offer exists it returns success;
 * otherwise it folds the collected error types into a single BuyCalculatorError. A failed fetch is
 * logged and returned as an error result instead of being rethrown.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuySourceData
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.getPromocode
import com.jalveno.app.sdk.feature.buy.R
import com.jalveno.app.sdk.feature.buy.calculator.domain.entity.BuyCalculateResult
import com.valsarex.system.utils.logError
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BuyCalculateInteractor @Inject constructor(
  private val repository: FiatOffersRepository,
  private val dispatchers: Dispatchers
) {

  /**
   * Accepts exactly the strings the BigDecimal constructor accepts, such as "150" or "1e2"; blank
   * or malformed text gives false.
   */
  private fun isParsableDecimal(str: String): Boolean = try {
    BigDecimal(str)
    true
  } catch (e: Exception) {
    false
  }

  suspend fun estimate(
    sourceData: BuySourceData,
    isBuyEnabled: Boolean
  ): BuyCalculateResult = withContext(dispatchers.mainDispatcher()) {
    if (!isBuyEnabled) {
      // This error is returned only after a 500 ms pause; here and in the other early exits
      // isF2CUser stays null because nothing was fetched.
      delay(500)
      return@withContext BuyCalculateResult.BuyCalculateError(
        fiatCurrency = sourceData.fiatCurrency,
        cryptoCurrency = sourceData.cryptoCurrency,
        fiatAmount = sourceData.fiatAmount,
        error = BuyCalculatorError.UnsupportedCountryOrRegion,
        isF2CUser = null
      )
    }

    if (!isParsableDecimal(sourceData.fiatAmount)) {
      return@withContext BuyCalculateResult.BuyCalculateError(
        fiatCurrency = sourceData.fiatCurrency,
        cryptoCurrency = sourceData.cryptoCurrency,
        fiatAmount = sourceData.fiatAmount,
        error = BuyCalculatorError.InputValidation,
        isF2CUser = null
      )
    }

    val items: List<BuyCalculatorOffer> = try {
      // The amount is re-rendered with toPlainString, so input "1e2" is sent as "100", while every
      // result keeps the user's original text.
      repository.fetchOffers(
        fiatCurrency = sourceData.fiatCurrency,
        cryptoCurrency = sourceData.cryptoCurrency,
        amount = BigDecimal(sourceData.fiatAmount).toPlainString(),
        country = sourceData.country,
        promocode = sourceData.getPromocode()
      )
    } catch (e: Exception) {
      // A BaseInternalException keeps its own message; any other exception gets the generic
      // offers-request text.
      logError("getOffersForCalculator error", e)

      return@withContext BuyCalculateResult.BuyCalculateError(
        fiatCurrency = sourceData.fiatCurrency,
        cryptoCurrency = sourceData.cryptoCurrency,
        fiatAmount = sourceData.fiatAmount,
        error = if (e is BaseInternalException) {
          BuyCalculatorError.Other(e.textMessage)
        } else {
          BuyCalculatorError.Other(R.string.offers_request_error.toTextResource())
        },
        isF2CUser = null
      )
    }

    val itemsContent = items.map { it.content }
    val offers = itemsContent.filterIsInstance<BuyCalculatorOfferContent.Data>().map { it.data }
    val errors = itemsContent.filterIsInstance<BuyCalculatorOfferContent.Error>()
    // The user counts as F2C if any item is flagged, whether that item carried data or an error.
    val isF2CUser = items.any { it.isF2CUser }

    if (offers.isNotEmpty()) {
      // Next to real offers only min and max limit errors are kept; Currency, Timeout, Unavailable
      // and Other items are dropped.
      val errorsList: List<Offer.Error> = errors.mapNotNull {
        when (val type = it.type) {
          is ErrorType.MaxLimit -> Offer.Error.LimitMax(fixValue = type.maxValue, data = it.data)
          is ErrorType.MinLimit -> Offer.Error.LimitMin(fixValue = type.minValue, data = it.data)
          else -> null
        }
      }

      // Offers keep the repository's order, and the limit errors follow them.
      return@withContext BuyCalculateResult.BuyCalculateSuccess(
        fiatCurrency = sourceData.fiatCurrency,
        cryptoCurrency = sourceData.cryptoCurrency,
        fiatAmount = sourceData.fiatAmount,
        offersSorted = offers + errorsList,
        isF2CUser = isF2CUser
      )
    } else {
      run {
        val errorTypes: List<ErrorType> = errors.map { it.type }

        // Among several minimums the lowest wins, so "50" and "30" give LimitMin("30"); among
        // several maximums the highest wins.
        val minLimit: ErrorType.MinLimit? = errorTypes
          .filterIsInstance<ErrorType.MinLimit>()
          .minByOrNull { BigDecimal(it.minValue) }

        val maxLimit: ErrorType.MaxLimit? = errorTypes
          .filterIsInstance<ErrorType.MaxLimit>()
          .maxByOrNull { BigDecimal(it.maxValue) }

        val isUnsupportedPair = errorTypes.any { it is ErrorType.Currency }

        // A min limit takes priority, then a max limit, then an unsupported pair; an empty item
        // list ends in UnsupportedCountryOrRegion.
        val error = when {
          minLimit != null -> BuyCalculatorError.LimitMin(fixValue = minLimit.minValue)
          maxLimit != null -> BuyCalculatorError.LimitMax(fixValue = maxLimit.maxValue)
          isUnsupportedPair -> BuyCalculatorError.UnsupportedPair
          else -> BuyCalculatorError.UnsupportedCountryOrRegion
        }

        return@withContext BuyCalculateResult.BuyCalculateError(
          fiatCurrency = sourceData.fiatCurrency,
          cryptoCurrency = sourceData.cryptoCurrency,
          fiatAmount = sourceData.fiatAmount,
          error = error,
          isF2CUser = isF2CUser
        )
      }
    }
  }
}
