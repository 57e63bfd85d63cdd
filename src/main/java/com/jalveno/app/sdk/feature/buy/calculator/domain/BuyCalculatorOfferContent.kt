package com.jalveno.app.sdk.feature.buy.calculator.domain

import com.jalveno.app.sdk.api.buy.base.entity.Offer

/**
 * A provider's offer, or the offer data it sent together with the reason it cannot be taken.
 */
sealed interface BuyCalculatorOfferContent {
  data class Data(val data: Offer.Data) : BuyCalculatorOfferContent
  data class Error(val data: Offer.Data, val type: ErrorType) : BuyCalculatorOfferContent
}
