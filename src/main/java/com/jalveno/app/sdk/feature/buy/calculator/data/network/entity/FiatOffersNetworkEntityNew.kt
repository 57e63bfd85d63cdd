/*
 * Maps offers in the newer fiat response format to domain BuyCalculatorOffer items, splitting each
 * successful offer into one item per payment method. An error becomes a single Error item, and
 * offers lacking a rate or amount are dropped. Limit errors are parsed from the details map by the
 * same rules as FiatOffersNetworkEntity.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOffer
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOfferContent
import com.jalveno.app.sdk.feature.buy.calculator.domain.ErrorType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
internal class FiatOffersNetworkEntityNew(
    @Json(name = "offers") val offers: List<OfferDtoNew>
) : Dto<List<BuyCalculatorOffer>> {

    /**
     * Returns Other unless details holds a reason of min or max together with the matching limit
     * value.
     */
    private fun parseErrorType(error: FiatOfferErrorDtoNew): ErrorType {
        error.details ?: return ErrorType.Other
        val reason = error.details["reason"] ?: return ErrorType.Other
        when {
            reason == "min" -> {
                val min = error.details["min"] ?: return ErrorType.Other
                return ErrorType.MinLimit(
                    BigDecimal(min.toString()).stripTrailingZeros().toPlainString()
                )
            }

            reason == "max" -> {
                val max = error.details["max"] ?: return ErrorType.Other
                return ErrorType.MaxLimit(
                    BigDecimal(max.toString()).stripTrailingZeros().toPlainString()
                )
            }
        }
        return ErrorType.Other
    }

    override fun toDomain(): List<BuyCalculatorOffer> {
        return offers.flatMap { offerDto ->
            val offerContent = offerDto.error?.let { errorDto ->
                BuyCalculatorOfferContent.Error(
                    offer = offerDto.toData(),
                    errorType = when (errorDto.type) {
                        "timeout" -> ErrorType.Timeout
                        "limits" -> parseErrorType(errorDto)
                        "unavailable" -> ErrorType.Unavailable
                        "currency" -> ErrorType.Currency
                        else -> ErrorType.Other
                    }
                )
            } ?: run {
                // With no error, the offer is kept only if both the inverted rate with fee and the
                // amount are present. Otherwise flatMap adds nothing for it.
                if (offerDto.invertedRateWithFee != null && offerDto.amount != null) {
                    BuyCalculatorOfferContent.Data(offer = offerDto.toData())
                } else {
                    return@flatMap emptyList()
                }
            }

            // Both content kinds wrap the same offer data, which is pulled out here for the split
            // by payment method.
            val data = when (offerContent) {
                is BuyCalculatorOfferContent.Data -> offerContent.offer
                is BuyCalculatorOfferContent.Error -> offerContent.offer
            }
            // Error content, or data whose payment method list is empty, stays a single item with
            // its content unchanged.
            val createSingleItemList = offerContent is BuyCalculatorOfferContent.Error ||
                    (offerContent as? BuyCalculatorOfferContent.Data)?.offer?.paymentMethods?.isEmpty() == true

            // Otherwise each payment method yields its own item. That item's paymentMethodInfos
            // keeps at most the first info that matches the method, or is empty when none matches.
            // For example, methods [card, bank] give two items, and a method listed twice gives
            // two identical items.
            if (createSingleItemList) {
                listOf(
                    BuyCalculatorOffer(
                        providerId = offerDto.providerId,
                        isRecommended = offerDto.userStatus == "returned",
                        content = offerContent
                    )
                )
            } else {
                // One offer per payment method, each carrying only that method's info
                data.paymentMethods.map { paymentMethod ->
                    BuyCalculatorOffer(
                        providerId = offerDto.providerId,
                        isRecommended = offerDto.userStatus == "returned",
                        content = BuyCalculatorOfferContent.Data(
                            data.copy(
                                paymentMethodInfos = listOfNotNull(
                                    data.paymentMethodInfos?.find { it.paymentMethod == paymentMethod }
                                )
                            )
                        )
                    )
                }
            }
        }
    }
}
