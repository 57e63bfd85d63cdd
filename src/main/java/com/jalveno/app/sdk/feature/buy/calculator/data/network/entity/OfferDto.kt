/*
 * Describes one entry of the fiat offers response and turns it into the app's Offer.Data through
 * payload. The JSON keys baseRate and fullAmount fill rateWithFee and amountWithoutDiscounts.
 * FiatOffersResponse reads payload for every entry and takes its first element. It also uses
 * provider, error, rateWithFee, amount and userStatus directly for its filtering and flags.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.buy.base.entity.BuyOfferLabel
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethodInfo
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.api.buy.base.entity.ProviderInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.math.MathContext

/**
 * Every field but provider is nullable, so a decoded entry may lack any of them, while provider
 * must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class OfferDto(
    @Json(name = "key")
    val key: String?,
    @Json(name = "offerId")
    val offerId: String?,
    @Json(name = "provider")
    val provider: ProviderDto,
    @Json(name = "baseRate")
    val rateWithFee: BigDecimal?,
    @Json(name = "amount")
    val amount: BigDecimal?,
    @Json(name = "fullAmount")
    val amountWithoutDiscounts: BigDecimal?,
    @Json(name = "error")
    val error: FiatOfferErrorDto?,
    @Json(name = "paymentMethod")
    val paymentMethod: PaymentMethodDto?,
    @Json(name = "additionalData")
    val additionalData: AdditionalDataDto?,
    @Json(name = "userStatus")
    val userStatus: String?,
    @Json(name = "labels")
    val labels: List<String?>?,
) : Dto<List<Offer.Data>> {

    /**
     * Recomputed on each read, this is always a list of exactly one Offer.Data, whose single
     * PaymentMethodInfo carries the whole amount. totalFee is always null, and isGreatPick reads
     * the raw labels, so it matches whether GreatPick appears in the mapped labels.
     */
    override val payload: List<Offer.Data>
        get() {
            // A missing amount becomes zero for both the offer and its payment method entry.
            // FiatOffersResponse drops such data offers, but error offers keep the zero.
            val amountValue = amount ?: BigDecimal.ZERO

            // rateWithFee holds 1 / baseRate at 34 digits, then passes through roundAmount:
            // baseRate 50 gives 0.02. A zero baseRate throws ArithmeticException, and a missing
            // one gives zero. A missing offerId becomes "". Null labels count as an empty list,
            // and unknown labels are dropped. hasAdditionalData is true when any additional field has
            // the label "CPF".
            return listOf(
                Offer.Data(
                    key = key,
                    offerId = offerId ?: "",
                    providerInfo = ProviderInfo(
                        provider = Provider.fromId(provider.id),
                        name = provider.name,
                        code = provider.code,
                    ),
                    amount = amountValue,
                    amountWithoutDiscounts = amountWithoutDiscounts,
                    rate = rateWithFee
                        ?.let { BigDecimal.ONE.divide(it, MathContext.DECIMAL128).roundAmount() }
                        ?: BigDecimal.ZERO,
                    paymentMethodsInfoList = listOf(
                        PaymentMethodInfo(
                            paymentMethod = paymentMethod
                                ?.name
                                ?.toPaymentMethod()
                                ?: PaymentMethod.Unknown,
                            amount = amountValue,
                        )
                    ),
                    hasAdditionalData = additionalData
                        ?.fields
                        ?.any { it?.label == "CPF" }
                        ?: false,
                    totalFee = null,
                    isGreatPick = labels?.contains("greatPick") ?: false,
                    labels = (labels ?: emptyList())
                        .mapNotNull { label ->
                            when (label) {
                                "disc25percent" -> BuyOfferLabel.Off25Percent
                                "disc50percent" -> BuyOfferLabel.Off50Percent
                                "disc75percent" -> BuyOfferLabel.Off75Percent
                                "topPick" -> BuyOfferLabel.TopPick
                                "optimal" -> BuyOfferLabel.BestOffer
                                "greatPick" -> BuyOfferLabel.GreatPick
                                else -> null
                            }
                        },
                )
            )
        }
}
