package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal
import java.util.Date

/**
 * Both this interface and Float are sealed, so a when over the state classes can be exhaustive
 * without an else branch. status is held apart from the subtype that carries it.
 */
sealed interface Transaction {
    val id: String
    val status: TransactionStatus
    val createdAt: Date

    /**
     * Inside Transaction, an unqualified Float names this interface, not kotlin.Float, which is
     * what the state classes extend with ": Float".
     */
    sealed interface Float : Transaction {

        /**
         * amountTo is a BigDecimal here, in Waiting and in Exchanging, but a String in Sending and
         * every later state, so code reading it across states must handle both types.
         */
        data class Confirming(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: BigDecimal,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val networkFee: BigDecimal,
            val fee: BigDecimal,
            val destAddress: Address,
            override val createdAt: Date,
            val payinHashUrl: String?,
            val fastTransactionBadge: Boolean,
            val feeDiscountBadge: Boolean,
            val giveawayBadge: Boolean,
            val betterToCurrencyRateBadge: String?
        ) : Float

        /**
         * The only state with a payinAddress and an expiresAt, and the only in-progress one
         * without payinHashUrl or badge flags.
         */
        data class Waiting(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: BigDecimal,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val networkFee: BigDecimal,
            val fee: BigDecimal,
            val payinAddress: Address,
            val destAddress: Address,
            override val createdAt: Date,
            val expiresAt: Date,
        ) : Float

        data class Exchanging(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: BigDecimal,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val networkFee: BigDecimal,
            val fee: BigDecimal,
            val destAddress: Address,
            override val createdAt: Date,
            val payinHashUrl: String?,
            val fastTransactionBadge: Boolean,
            val feeDiscountBadge: Boolean,
            val giveawayBadge: Boolean,
            val betterToCurrencyRateBadge: String?
        ) : Float

        data class Sending(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val networkFee: BigDecimal,
            val fee: BigDecimal,
            val destAddress: Address,
            override val createdAt: Date,
            val payinHashUrl: String?,
            val fastTransactionBadge: Boolean,
            val feeDiscountBadge: Boolean,
            val giveawayBadge: Boolean,
            val betterToCurrencyRateBadge: String?
        ) : Float

        /**
         * Both moneyReceivedAt and moneySentAt are non-null here, while Hold has only
         * moneyReceivedAt.
         */
        data class Finished(
            override val id: String,
            override val status: TransactionStatus,
            override val createdAt: Date,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val networkFee: BigDecimal,
            val fee: BigDecimal,
            val destAddress: Address,
            val moneyReceivedAt: Date,
            val moneySentAt: Date,
            val payinHashUrl: String?,
            val payoutHashUrl: String?,
            val fastTransactionBadge: Boolean,
            val feeDiscountBadge: Boolean,
            val giveawayBadge: Boolean,
            val betterToCurrencyRateBadge: String?
        ) : Float

        /**
         * Carries no rate, fees or destination address, unlike the in-progress states.
         */
        data class Expired(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            override val createdAt: Date,
        ) : Float

        data class Failed(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            override val createdAt: Date,
            val payinHashUrl: String?,
        ) : Float

        data class Hold(
            override val id: String,
            override val status: TransactionStatus,
            override val createdAt: Date,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val moneyReceivedAt: Date,
            val payinHashUrl: String?
        ) : Float

        /**
         * Has no amountTo; amountRefunded takes its place, with refundHashUrl alongside
         * payinHashUrl.
         */
        data class Refunded(
            override val id: String,
            override val status: TransactionStatus,
            override val createdAt: Date,
            val amountFrom: String,
            val currencyFrom: Currency,
            val currencyTo: Currency,
            val amountRefunded: String,
            val networkFee: BigDecimal,
            val moneyReceivedAt: Date,
            val moneySentAt: Date,
            val payinHashUrl: String?,
            val refundHashUrl: String?
        ) : Float
    }
}
