/*
 * One provider's offer item, holding either offer data or an error.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain

data class BuyCalculatorOffer(
  val providerId: Int,
  val offerId: String,
  val isF2CUser: Boolean,
  val content: BuyCalculatorOfferContent
)
