/*
 * Models a buy offer either as plain data or as a min or max limit error that wraps the same data
 * with a fixValue string. The extension properties unwrap each case, so callers read the provider,
 * amount, rate, payment methods and the additional-data flag the same way from any offer. getKey
 * and getOfferId differ: they return values only for plain Data offers and null for both limit
 * errors.
 */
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
     * Limit errors still carry the full offer data, so the shared getters keep working for offers
     * outside the limits.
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

val Offer.providerInfo: ProviderInfo
    get() = when (this) {
        is Offer.Data -> this.providerInfo
        is Offer.Error.LimitMax -> this.data.providerInfo
        is Offer.Error.LimitMin -> this.data.providerInfo
    }

val Offer.providerCode: String
    get() = providerInfo.code

val Offer.providerId: Int
    get() = providerInfo.provider.providerId

val Offer.providerName: String
    get() = providerInfo.name

val Offer.amount: BigDecimal
    get() = when (this) {
        is Offer.Data -> this.amount
        is Offer.Error.LimitMax -> this.data.amount
        is Offer.Error.LimitMin -> this.data.amount
    }

val Offer.rate: BigDecimal
    get() = when (this) {
        is Offer.Data -> this.rate
        is Offer.Error.LimitMax -> this.data.rate
        is Offer.Error.LimitMin -> this.data.rate
    }

val Offer.paymentMethodsInfoList: List<PaymentMethodInfo>
    get() = when (this) {
        is Offer.Data -> this.paymentMethodsInfoList
        is Offer.Error.LimitMax -> this.data.paymentMethodsInfoList
        is Offer.Error.LimitMin -> this.data.paymentMethodsInfoList
    }

/**
 * Maps each payment method info to its method and keeps their order and any duplicates.
 */
val Offer.paymentMethods: List<PaymentMethod>
    get() = paymentMethodsInfoList.map { it.paymentMethod }

/**
 * Scans the list in order and returns true at the first info whose method equals the argument, so
 * an empty list yields false.
 */
fun Offer.hasPaymentMethod(paymentMethod: PaymentMethod): Boolean {
    val methodsInfoList = paymentMethodsInfoList
    if(methodsInfoList.isEmpty()){
        return false
    }

    for(info in methodsInfoList){
        if(info.paymentMethod == paymentMethod){
            return true
        }
    }

    return false
}

val Offer.hasAdditionalData: Boolean
    get() = when (this) {
        is Offer.Data -> this.hasAdditionalData
        is Offer.Error.LimitMax -> this.data.hasAdditionalData
        is Offer.Error.LimitMin -> this.data.hasAdditionalData
    }

/**
 * Unlike the shared getters, this gives the key only for Data; limit errors give null even though
 * their wrapped data carries one.
 */
fun Offer.getKey(): String? = when (this) {
    is Offer.Data -> this.key
    is Offer.Error.LimitMax -> null
    is Offer.Error.LimitMin -> null
}

fun Offer.getOfferId(): String? = when (this) {
    is Offer.Data -> this.offerId
    is Offer.Error.LimitMax -> null
    is Offer.Error.LimitMin -> null
}
