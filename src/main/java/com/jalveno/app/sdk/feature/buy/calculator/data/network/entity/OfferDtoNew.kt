/*
 * Describes one provider's offer as read from the API and turns it into the app's Offer.Data.
 * toData replaces missing numbers with zero and picks a single total fee. It converts payment
 * method names through parsePaymentMethod and maps label strings to BuyOfferLabel values, dropping
 * any it does not recognise.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.buy.base.entity.BuyOfferLabel
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethodInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
internal data class OfferDtoNew(
    @Json(name = "providerId")
    val providerId : Int,

    @Json(name = "rate")
    val rate: BigDecimal?,

    @Json(name = "invertedRateWithFee")
    val invertedRateWithFee: BigDecimal?,

    @Json(name = "amount")
    val amount: BigDecimal?,

    /** Full amount, without discounts. */
    @Json(name = "fullAmount")
    val amountWithoutDiscounts: BigDecimal?,

    @Json(name = "error")
    val error : FiatOfferErrorDtoNew?,

    @Json(name="paymentMethodOffers")
    val paymentMethodOffers: List<PaymentMethodDtoNew>?,

    @Json(name="additionalData")
    val additionalData: AdditionalDataDtoNew?,

    @Json(name="userStatus")
    val userStatus: String?,

    @Json(name="labels")
    val labels: List<String?>?,
) : Dto<Offer.Data> {

    override fun toData(): Offer.Data {
        // A missing amount becomes zero, and that value is also used to match payment method
        // offers below. Matching uses compareTo rather than equals, so 100 and 100.00 count as
        // equal. For example, with amount 100 and payment method offers at 50 (fee 2) and 100 (fee
        // 3), totalFee is "3". If no offer were at 100 it would be "2", and with no payment method
        // offers it is null.
        val amount = amount ?: BigDecimal.ZERO

        // If no payment method offer matches the amount, fall back to the smallest total fee.
        val totalFee = paymentMethodOffers?.firstOrNull { offer ->
            offer.amount?.compareTo(amount) == 0
        }?.totalFee?.toPlainString()
            ?: paymentMethodOffers?.minOfOrNull { it.totalFee }?.toPlainString()

        // Unrecognised names are dropped. distinctBy keeps only the first entry for each method,
        // so two offers that parse to the same PaymentMethod leave one PaymentMethodInfo.
        val paymentMethods = paymentMethodOffers
            .orEmpty()
            .mapNotNull { offer ->
                offer.name.parsePaymentMethod()?.let {
                    // A payment method offer without its own amount takes the offer-wide amount,
                    // which may be the zero fallback.
                    PaymentMethodInfo(it,offer.amount ?: amount)
                }
            }
            .distinctBy { it.method }

        // isKycNeeded only checks that additionalData is present, not what it contains.
        // isGreatPick and the GreatPick label both come from the same "greatPick" string.
        return Offer.Data(
            providerId = providerId,
            amount = amount,
            amountWithoutDiscounts = amountWithoutDiscounts,
            invertedRateWithFee = invertedRateWithFee ?: BigDecimal.ZERO,
            paymentMethods = paymentMethods.map { it.method },
            paymentMethodInfo = paymentMethods,
            isKycNeeded = additionalData != null,
            totalFee = totalFee,
            isGreatPick = labels?.contains("greatPick") ?: false,
            labels = labels.orEmpty().mapNotNull {
                // Matching is exact. A null entry or any other string maps to null and is removed
                // by mapNotNull.
                when(it){
                    "disc50percent" -> BuyOfferLabel.Off50Percent
                    "topPick" -> BuyOfferLabel.TopPick
                    "disc75percent" -> BuyOfferLabel.Off75Percent
                    "disc25percent" -> BuyOfferLabel.Off25Percent
                    "blackFriday" -> BuyOfferLabel.BlackFriday
                    "bestOffer" -> BuyOfferLabel.BestOffer
                    "greatPick" -> BuyOfferLabel.GreatPick
                    else -> null
                }
            }
        )
    }

}
