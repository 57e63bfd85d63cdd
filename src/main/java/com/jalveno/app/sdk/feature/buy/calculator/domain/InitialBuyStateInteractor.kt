/*
 * Builds the starting BuyState for the buy flow from BuyCalculatorParams and uses default fiat and
 * crypto currencies when params leave them null. The calculator starts in Loading with source data
 * of 150 fiat units, a fixed United States and Alabama location and no promocode. The offers,
 * confirmation and operation parts all start empty.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain

import com.jalveno.app.sdk.api.buy.base.entity.Address
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyConfirmState
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOffersState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationState
import com.jalveno.app.sdk.api.buy.base.entity.BuySourceData
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.base.entity.PromocodeStatus
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import javax.inject.Inject

internal class InitialBuyStateInteractor @Inject constructor(
  private val params: BuyCalculatorParams
) {

  fun buildInitialState(): BuyState {
    // Without a crypto currency in params, BTC is used, and it has no extraIdName.
    val cryptoCurrency = params.cryptoCurrency ?: BuyCalculatorCurrency(
      ticker = "btc",
      name = "Bitcoin",
      fullName = "BTC",
      imageUrl = "https://cdn.example/icons-colored/btc.png",
      network = "BTC",
      primaryColorNetwork = "#744412",
      secondaryColorNetwork = "#fed8a5",
      extraIdName = null
    )

    val fiatCurrency = params.fiatCurrency ?: BuyCalculatorCurrency(
      ticker = "usd",
      name = "Us Dollar",
      fullName = "USD",
      imageUrl = "https://cdn.example/icons-colored/usd.png"
    )

    // The amount is stored as text, the same form that estimate later parses as a decimal and
    // rejects if it is invalid.
    val sourceData = BuySourceData(
      fiatAmount = "150",
      fiatCurrency = fiatCurrency,
      cryptoCurrency = cryptoCurrency,
      country = BuyCountryAndState(
        country = NameAndCode("United States", "US"),
        state = NameAndCode("Alabama", "AL")
      ),
      promocodeStatus = PromocodeStatus.None
    )

    // Loading starts with no earlier sorted offers and no forced provider.
    val calculatorState = BuyCalculatorState.Loading(
      sourceData = sourceData,
      lastOffersSorted = null,
      forcedProvider = null
    )

    val offersState = BuyOffersState(
      chosenOffer = null,
      paymentMethodFilter = null
    )

    // Extra-id handling depends on the chosen currency. When extraIdName is set, the extra id
    // starts as an empty string and is required. Otherwise it is null and not required, which is
    // the case for the default crypto currency.
    val confirmState = BuyConfirmState(
      address = Address(
        extraId = if (cryptoCurrency.extraIdName != null) "" else null,
        validation = AddressValidationStatus.NotValidated,
        isExtraIdRequired = cryptoCurrency.extraIdName != null
      )
    )

    return BuyState(
      calculatorState = calculatorState,
      offersState = offersState,
      confirmState = confirmState,
      operationState = BuyOperationState.None
    )
  }
}
