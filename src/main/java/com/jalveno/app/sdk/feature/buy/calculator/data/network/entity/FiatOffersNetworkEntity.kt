/*
 * Maps the offers list of a fiat buy response to domain BuyCalculatorOffer items. Each offer
 * yields one item if it either carries an error or has both a rate and an amount. Error details of
 * type limits are turned into min or max limit values.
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
internal class FiatOffersNetworkEntity(
    @Json(name = "offers") val offers: List<OfferDto>
) : Dto<List<BuyCalculatorOffer>> {

    /**
     * Falls back to Other when details, the reason, or the matching min or max value is absent, or
     * when the reason is neither min nor max.
     */
    private fun parseErrorType(error: FiatOfferErrorDto): ErrorType {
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
                    errorType = when(errorDto.type) {
                        "timeout" -> ErrorType.Timeout
                        "limits" -> parseErrorType(errorDto)
                        "unavailable" -> ErrorType.Unavailable
                        "currency" -> ErrorType.Currency
                        else -> ErrorType.Other
                    }
                )
            } ?: run {
                // An offer with no error that lacks either the inverted rate with fee or the
                // amount is dropped from the result.
                if (offerDto.invertedRateWithFee != null && offerDto.amount != null) {
                    BuyCalculatorOfferContent.Data(offer = offerDto.toData())
                } else {
                    return@flatMap emptyList()
                }
            }

            // An offer is marked recommended only when its userStatus is exactly "returned". Error
            // items can be recommended too.
            listOf(
                BuyCalculatorOffer(
                    providerId = offerDto.providerId,
                    isRecommended = offerDto.userStatus == "returned",
                    content = offerContent
                )
            )
        }
    }
}
