package com.jalveno.app.sdk.api.buy.base.entity

import java.math.BigDecimal

sealed interface Offer {
    data class Data(
        val key: String?,
        val offerId: String,
        val providerInfo: ProviderInfo,
        val amount: BigDecimal,
        val amountWithoutDiscounts: BigDecimal?,
        val rate: BigDecimal,
        val paymentMethodsInfoList: List<PaymentMethodInfo>,
        val hasAdditionalData: Boolean,
        val totalFee: String?,
        val isGreatPick: Boolean,
        val labels: List<BuyOfferLabel>
    ): Offer

    /**
     * Limit errors still wrap the full offer data, so the shared accessors can read provider,
     * amount and methods through it.
     */
    sealed interface Error: Offer{
        data class LimitMin(
            val fixValue: String,
            val data: Offer.Data
        ): Error

        data class LimitMax(
            val fixValue: String,
            val data: Offer.Data
        ): Error
    }
}
