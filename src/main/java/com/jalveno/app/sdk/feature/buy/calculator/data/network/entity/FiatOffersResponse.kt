package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOffer
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOfferContent
import com.jalveno.app.sdk.feature.buy.calculator.domain.ErrorType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Turns the response into calculator offers. Each DTO yields at most one offer, and the offer is
 * built from the first entry of the DTO's own payload.
 */
@JsonClass(generateAdapter = true)
class FiatOffersResponse(
    @Json(name = "offers")
    val offers: List<OfferDto>,
) : Dto<List<BuyCalculatorOffer>> {

    override val payload: List<BuyCalculatorOffer>
        get() {
            // An offer is dropped silently when it has no payload entry. A non-error offer is also
            // dropped when it lacks baseRate or amount.
            return offers.flatMap { offer ->
                val providerId = offer.provider.id

                // An error offer is still emitted with its data. Only the "limits" type is parsed
                // further, and any unknown type becomes Other.
                val content = if (offer.error != null) {
                    val data = offer.payload.firstOrNull()
                        ?: return@flatMap emptyList()
                    BuyCalculatorOfferContent.Error(
                        data = data,
                        type = when (offer.error.type) {
                            "currency" -> ErrorType.Currency
                            "timeout" -> ErrorType.Timeout
                            "unavailable" -> ErrorType.Unavailable
                            "limits" -> parseError(offer.error)
                            else -> ErrorType.Other
                        }
                    )
                } else {
                    if (offer.rateWithFee == null
                        || offer.amount == null
                    ) return@flatMap emptyList()
                    val data = offer.payload.firstOrNull()
                        ?: return@flatMap emptyList()
                    BuyCalculatorOfferContent.Data(data = data)
                }

                // This is true only when userStatus is exactly "returned". Null or any other value
                // gives false.
                val isF2CUser = offer.userStatus == "returned"
                val buyOfferData = when (content) {
                    is BuyCalculatorOfferContent.Data -> content.data
                    is BuyCalculatorOfferContent.Error -> content.data
                }
                // True only for Data content whose payment method list is empty.
                val hasMultiplePaymentMethods =
                    content is BuyCalculatorOfferContent.Data
                            && content.data.paymentMethodsInfoList.isEmpty()
                if (content !is BuyCalculatorOfferContent.Error && !hasMultiplePaymentMethods) {
                    listOf(
                        BuyCalculatorOffer(
                            providerId = providerId,
                            offerId = buyOfferData.offerId,
                            isF2CUser = isF2CUser,
                            content = BuyCalculatorOfferContent.Data(data = buyOfferData),
                        )
                    )
                } else {
                    listOf(
                        BuyCalculatorOffer(
                            providerId = providerId,
                            offerId = buyOfferData.offerId,
                            isF2CUser = isF2CUser,
                            content = content,
                        )
                    )
                }
            }
        }

    /**
     * Returns Other whenever details, reason or the matching limit is missing. A limit such as
     * 50.0 becomes "50", and 1E+2 becomes "100". A non-numeric limit throws NumberFormatException
     * from toBigDecimal.
     */
    private fun parseError(error: FiatOfferErrorDto): ErrorType {
        val details = error.details ?: return ErrorType.Other
        val reason = details["reason"] ?: return ErrorType.Other
        return when (reason) {
            "min" -> {
                ErrorType.MinLimit(
                    minValue = details["min"]
                        ?.toString()
                        ?.toBigDecimal()
                        ?.stripTrailingZeros()
                        ?.toPlainString()
                        ?: return ErrorType.Other
                )
            }

            "max" -> {
                ErrorType.MaxLimit(
                    maxValue = details["max"]
                        ?.toString()
                        ?.toBigDecimal()
                        ?.stripTrailingZeros()
                        ?.toPlainString()
                        ?: return ErrorType.Other
                )
            }

            else -> ErrorType.Other
        }
    }
}
