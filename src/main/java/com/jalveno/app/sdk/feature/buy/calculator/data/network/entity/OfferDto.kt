package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.buy.base.entity.BuyOfferLabel
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethodInfo
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.api.buy.base.entity.ProviderInfo

import f30.g_2
import f30.i_2

import java.math.BigDecimal
import java.math.MathContext

/**
 * Network DTO for a single provider offer. Every field except provider may be absent.
 */
@i_2(generateAdapter = true)
data class OfferDto(
    @g_2(name = "key")
    val key: String?,
    @g_2(name = "offerId")
    val offerId: String?,
    @g_2(name = "provider")
    val provider: ProviderDto,
    @g_2(name = "baseRate")
    val rateWithFee: BigDecimal?,
    @g_2(name = "amount")
    val amount: BigDecimal?,
    @g_2(name = "fullAmount")
    val amountWithoutDiscounts: BigDecimal?,
    @g_2(name = "error")
    val error: FiatOfferErrorDto?,
    @g_2(name = "paymentMethod")
    val paymentMethod: PaymentMethodDto?,
    @g_2(name = "additionalData")
    val additionalData: AdditionalDataDto?,
    @g_2(name = "userStatus")
    val userStatus: String?,
    @g_2(name = "labels")
    val labels: List<String?>?,
) : Dto<List<Offer.Data>> {

    /**
     * Always returns exactly one Offer.Data, which carries a single payment method entry.
     */
    override val payload: List<Offer.Data>
        get() {
            // A missing amount becomes zero, both for the offer and for its payment method.
            val amountValue = amount ?: BigDecimal.ZERO

            // rateWithFee holds 1 / baseRate at 34 digits, then passes through roundAmount:
            // baseRate 50 gives 0.02. A zero baseRate throws ArithmeticException, and a missing
            // one gives zero. A missing offerId becomes "". Null labels count as an empty list,
            // and unknown labels are dropped. isF2CAvailable is true when any additional field has
            // the label "CPF".
            return listOf(
                Offer.Data(
                    key = key,
                    offerId = offerId ?: "",
                    providerInfo = ProviderInfo(
                        type = Provider.fromId(provider.id),
                        name = provider.name,
                        icon = provider.code,
                    ),
                    amount = amountValue,
                    amountWithoutDiscounts = amountWithoutDiscounts,
                    rateWithFee = rateWithFee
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
                    isF2CAvailable = additionalData
                        ?.fields
                        ?.any { it?.label == "CPF" }
                        ?: false,
                    selectedThroughUserInteraction = null,
                    cryptoRemittance = labels?.contains("greatPick") ?: false,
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
