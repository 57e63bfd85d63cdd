/*
 * Turns a decoded offers response into calculator offers, and holds the number and payment-method
 * helpers used with it. Reading payload walks each OfferDto, builds its single Offer.Data through
 * OfferDto.payload, and wraps it as error or data content. Entries that lack what their branch
 * needs are dropped. Limit errors are read from the error's details map by parseError. roundAmount
 * trims amounts for display, and toPaymentMethod and toPaymentMethodKey convert between wire keys
 * and PaymentMethod values.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOffer
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculatorOfferContent
import com.jalveno.app.sdk.feature.buy.calculator.domain.ErrorType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Moshi decodes this class with FiatOffersResponseJsonAdapter, which requires offers to be present
 * and non-null.
 */
@JsonClass(generateAdapter = true)
class FiatOffersResponse(
    @Json(name = "offers")
    val offers: List<OfferDto>,
) : Dto<List<BuyCalculatorOffer>> {

    override val payload: List<BuyCalculatorOffer>
        get() {
            // flatMap lets each entry yield zero or one offer, so dropped entries leave no gap and
            // the output keeps the server's order.
            return offers.flatMap { offer ->
                val providerId = offer.provider.id

                // Entries with an error skip the rate and amount checks below, so an error offer
                // survives even when both are missing.
                val content = if (offer.error != null) {
                    // OfferDto.payload always returns one element, so this fallback guards only an
                    // empty list.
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
                    // A data offer needs both baseRate and amount from the server. Without either,
                    // the entry is dropped rather than shown with the zero values OfferDto.payload
                    // would fill in.
                    if (offer.rateWithFee == null
                        || offer.amount == null
                    ) return@flatMap emptyList()
                    val data = offer.payload.firstOrNull()
                        ?: return@flatMap emptyList()
                    BuyCalculatorOfferContent.Data(data = data)
                }

                // Only the exact, case-sensitive status "returned" sets the flag; null or any
                // other value gives false.
                val isF2CUser = offer.userStatus == "returned"
                val buyOfferData = when (content) {
                    is BuyCalculatorOfferContent.Data -> content.data
                    is BuyCalculatorOfferContent.Error -> content.data
                }
                // This is true only for data content whose payment method list is empty.
                // OfferDto.payload always puts one entry in that list, so offers built from it
                // give false here.
                val hasMultiplePaymentMethods =
                    content is BuyCalculatorOfferContent.Data
                            && content.data.paymentMethodsInfoList.isEmpty()
                // Either branch emits exactly one offer with the same provider, offerId and flag.
                // The first wraps the data in new Data content, and the second passes error
                // content, or data content with no payment methods, unchanged.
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
     * Reads a limits error: details must hold reason "min" or "max" and a matching value,
     * otherwise the result is Other.
     */
    private fun parseError(error: FiatOfferErrorDto): ErrorType {
        val details = error.details ?: return ErrorType.Other
        val reason = details["reason"] ?: return ErrorType.Other
        return when (reason) {
            "min" -> {
                // The value goes through its string form, so 100.0 becomes "100" and 10.50 becomes
                // "10.5". A missing value returns Other, but a non-numeric string throws
                // NumberFormatException.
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
                // Same conversion as the min branch, reading the max key.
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

/**
 * Values of at least 0.01 in size get fractionDigits decimals, and smaller ones keep
 * fractionDigits significant digits; rounding applies to both.
 */
fun BigDecimal.roundAmount(
    fractionDigits: Int = 2,
    rounding: RoundingMode = RoundingMode.HALF_EVEN,
): BigDecimal {
    if (this.compareTo(BigDecimal.ZERO) == 0) {
        return this
    }

    // The cutoff stays at 0.01 whatever fractionDigits is passed.
    val thresholdFractional = BigDecimal("0.01")

    return if (this.abs() >= thresholdFractional) {
        // With HALF_EVEN, 2.345 becomes 2.34 and 2.355 becomes 2.36.
        this.setScale(
            fractionDigits,
            rounding,
        )
    } else {
        // Values below the threshold keep fractionDigits significant digits
        val scale = this.scale()
        val precision = this.precision()
        // The scale moves by precision to start at the first significant digit. For example,
        // 0.00012345 has scale 8 and precision 5, so 8 - 5 + 2 = 5 and the result is 0.00012.
        val defaultScale = scale - precision + fractionDigits
        this.setScale(defaultScale, rounding)
    }
}

/**
 * Matching is exact and case-sensitive, so any other key, such as "Card", maps to Unknown.
 */
fun String.toPaymentMethod(): PaymentMethod {
    return when (this) {
        "dcinterac" -> PaymentMethod.Interac
        "gbpBankTransfer" -> PaymentMethod.GbpBankTransfer
        "sepaBankTransfer" -> PaymentMethod.Sepa
        "payPal" -> PaymentMethod.PayPal
        "skrill" -> PaymentMethod.Skrill
        "sofort" -> PaymentMethod.Sofort
        "piastrix" -> PaymentMethod.Piastrix
        "simplex_account" -> PaymentMethod.Simplex
        "astroPay" -> PaymentMethod.AstroPay
        "ach" -> PaymentMethod.Ach
        "pix" -> PaymentMethod.Pix
        "sbp" -> PaymentMethod.Sbp
        "bank" -> PaymentMethod.BankTransfer
        "bpay" -> PaymentMethod.Bpay
        "card" -> PaymentMethod.Card
        "codi" -> PaymentMethod.Codi
        "oxxo" -> PaymentMethod.Oxxo
        "poli" -> PaymentMethod.Poli
        "spei" -> PaymentMethod.Spei
        "ideal" -> PaymentMethod.Ideal
        "payId" -> PaymentMethod.PayId
        "venmo" -> PaymentMethod.Venmo
        "wireTransfer" -> PaymentMethod.WireTransfer
        "yellowCardBankTransfer" -> PaymentMethod.YellowCard
        "revolut" -> PaymentMethod.Revolut
        "googlePay" -> PaymentMethod.GooglePay
        else -> PaymentMethod.Unknown
    }
}

fun PaymentMethod.toPaymentMethodKey(): String {
    // The when has no else, so adding a PaymentMethod value will not compile until it is listed
    // here. Each key is the one toPaymentMethod reads back, except Unknown, which is sent as
    // "card" and so reads back as Card.
    return when (this) {
        PaymentMethod.Ach -> "ach"
        PaymentMethod.AstroPay -> "astroPay"
        PaymentMethod.BankTransfer -> "bank"
        PaymentMethod.Bpay -> "bpay"
        PaymentMethod.Card -> "card"
        PaymentMethod.Codi -> "codi"
        PaymentMethod.GbpBankTransfer -> "gbpBankTransfer"
        PaymentMethod.GooglePay -> "googlePay"
        PaymentMethod.Ideal -> "ideal"
        PaymentMethod.Interac -> "dcinterac"
        PaymentMethod.Oxxo -> "oxxo"
        PaymentMethod.PayId -> "payId"
        PaymentMethod.PayPal -> "payPal"
        PaymentMethod.Piastrix -> "piastrix"
        PaymentMethod.Pix -> "pix"
        PaymentMethod.Poli -> "poli"
        PaymentMethod.Revolut -> "revolut"
        PaymentMethod.Sbp -> "sbp"
        PaymentMethod.Sepa -> "sepaBankTransfer"
        PaymentMethod.Simplex -> "simplex_account"
        PaymentMethod.Skrill -> "skrill"
        PaymentMethod.Sofort -> "sofort"
        PaymentMethod.Spei -> "spei"
        PaymentMethod.Venmo -> "venmo"
        PaymentMethod.WireTransfer -> "wireTransfer"
        PaymentMethod.YellowCard -> "yellowCardBankTransfer"
        PaymentMethod.Unknown -> "card"
    }
}
