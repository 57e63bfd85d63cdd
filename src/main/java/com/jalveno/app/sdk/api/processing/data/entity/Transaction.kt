/*
 * Models an exchange transaction as a closed set of immutable snapshots, with one data class per
 * lifecycle stage, split into the Float and Fixed families. Callers branch with a when on the
 * concrete subtype. Because both nested interfaces are sealed, such a when can be exhaustive, and
 * adding a stage breaks every when that lacks an else branch. Each stage holds only the fields
 * known at that point, while id, status and createdAt are common to all through Transaction.
 */
package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal
import java.util.Date

/**
 * Float and Fixed reuse the same stage names, such as Waiting and Finished, so code outside must
 * qualify them, as in Transaction.Fixed.Waiting, to pick the right family.
 */
sealed interface Transaction {
    val id: String
    /**
     * The status is stored apart from the subtype, and nothing here checks that the two agree, so
     * code that builds these objects must set a status that matches the class it creates.
     */
    val status: TransactionStatus
    val createdAt: Date

    /**
     * Inside Transaction and its nested classes, the simple name Float resolves to this interface
     * and not to kotlin.Float, so a numeric float field added here must be written as
     * kotlin.Float.
     */
    sealed interface Float : Transaction {

        /**
         * Confirming, Exchanging, Sending and Finished are the only stages with the four badge
         * fields, and betterToCurrencyRateBadge is a nullable String rather than a Boolean.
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
         * Waiting is the only Float stage with payinAddress and expiresAt. Its amountTo is a
         * BigDecimal, as in Confirming and Exchanging, while Sending onward hold amountTo as a
         * String, so moving data between stages needs an explicit conversion.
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

        /**
         * Exchanging has the same fields in the same order as Confirming, so one can be built from
         * the other argument for argument, and only the subtype tells the two apart.
         */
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

        /**
         * Equality generated for data classes uses BigDecimal.equals, which compares scale, so two
         * Sending values with rate 1.5 and 1.50 are unequal even though compareTo returns 0.
         */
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
         * Finished is the only Float stage with both payoutHashUrl and moneySentAt. Its hash URLs
         * may be null, but both timestamps are required.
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
         * Expired keeps only amounts and currencies, with no rate, fee or address, so a when
         * branch for it cannot show those values.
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

        /**
         * Failed keeps payinHashUrl but no rate or fees, and the URL is null when the constructor
         * is given none.
         */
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

        /**
         * Hold requires moneyReceivedAt but has no moneySentAt and no destination address.
         */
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
         * Refunded has no amountTo. It carries amountRefunded as a String together with
         * networkFee, and refundHashUrl is separate from payinHashUrl.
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

    /**
     * Fixed-rate transactions: the rate and amountTo are locked at creation.
     */
    sealed interface Fixed : Transaction {

        /**
         * Fixed stages carry no fee fields, and from Waiting through Hold they carry a
         * refundAddress. Waiting adds payinAddress and expiresAt as in the Float family, but
         * amountTo is a String here.
         */
        data class Waiting(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val payinAddress: Address,
            val destAddress: Address,
            val refundAddress: Address,
            override val createdAt: Date,
            val expiresAt: Date,
        ) : Fixed

        /**
         * Unlike its Float counterpart, Fixed.Confirming keeps payinAddress and refundAddress
         * beyond the Waiting stage.
         */
        data class Confirming(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val payinAddress: Address,
            val destAddress: Address,
            val refundAddress: Address,
            override val createdAt: Date,
            val payinHashUrl: String?
        ) : Fixed {

            /**
             * Lists every constructor property in declaration order, in the same Name(prop=value)
             * form a data class generates. A property added to the constructor therefore will not
             * appear in this output unless it is also added to this string.
             */
            override fun toString(): String =
                "Confirming(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
                    "amountTo=$amountTo, currencyTo=$currencyTo, rate=$rate, payinAddress=$payinAddress, " +
                    "destAddress=$destAddress, refundAddress=$refundAddress, createdAt=$createdAt, " +
                    "payinHashUrl=$payinHashUrl)"
        }

        /**
         * Exchanging repeats the fields of Fixed.Confirming exactly, so copying values between the
         * two keeps every address.
         */
        data class Exchanging(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val payinAddress: Address,
            val destAddress: Address,
            val refundAddress: Address,
            override val createdAt: Date,
            val payinHashUrl: String?
        ) : Fixed {

            /**
             * Same hand-written format as Confirming.toString, and it must be kept in step with
             * the constructor in the same way.
             */
            override fun toString(): String =
                "Exchanging(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
                    "amountTo=$amountTo, currencyTo=$currencyTo, rate=$rate, payinAddress=$payinAddress, " +
                    "destAddress=$destAddress, refundAddress=$refundAddress, createdAt=$createdAt, " +
                    "payinHashUrl=$payinHashUrl)"
        }

        /**
         * Sending has no toString override, so the data-class output follows its constructor on
         * its own.
         */
        data class Sending(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val rate: BigDecimal,
            val payinAddress: Address,
            val destAddress: Address,
            val refundAddress: Address,
            override val createdAt: Date,
            val payinHashUrl: String?,
        ) : Fixed

        /**
         * Finished is the Fixed stage with a destAddress but no refundAddress or payinAddress, and
         * it adds payout and timestamp data.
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
            val destAddress: Address,
            val moneyReceivedAt: Date,
            val moneySentAt: Date,
            val payinHashUrl: String?,
            val payoutHashUrl: String?
        ) : Fixed {

            /**
             * Follows the constructor order, with createdAt third, so a reordered constructor also
             * calls for reordering this string.
             */
            override fun toString(): String =
                "Finished(id=$id, status=$status, createdAt=$createdAt, amountFrom=$amountFrom, " +
                    "currencyFrom=$currencyFrom, amountTo=$amountTo, currencyTo=$currencyTo, rate=$rate, " +
                    "destAddress=$destAddress, moneyReceivedAt=$moneyReceivedAt, moneySentAt=$moneySentAt, " +
                    "payinHashUrl=$payinHashUrl, payoutHashUrl=$payoutHashUrl)"
        }

        /**
         * Expired holds only amounts, currencies and createdAt, the same set as Float.Expired.
         */
        data class Expired(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            override val createdAt: Date
        ) : Fixed {

            /**
             * Lists all seven constructor properties and must be kept in step with them.
             */
            override fun toString(): String =
                "Expired(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
                    "amountTo=$amountTo, currencyTo=$currencyTo, createdAt=$createdAt)"
        }

        /**
         * Failed keeps the nullable payinHashUrl, with no addresses.
         */
        data class Failed(
            override val id: String,
            override val status: TransactionStatus,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            override val createdAt: Date,
            val payinHashUrl: String?
        ) : Fixed {

            /**
             * Ends with payinHashUrl, matching the last constructor property.
             */
            override fun toString(): String =
                "Failed(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
                    "amountTo=$amountTo, currencyTo=$currencyTo, createdAt=$createdAt, payinHashUrl=$payinHashUrl)"
        }

        /**
         * Fixed.Hold keeps refundAddress, which Float.Hold lacks, along with the required
         * moneyReceivedAt.
         */
        data class Hold(
            override val id: String,
            override val status: TransactionStatus,
            override val createdAt: Date,
            val amountFrom: String,
            val currencyFrom: Currency,
            val amountTo: String,
            val currencyTo: Currency,
            val refundAddress: Address,
            val moneyReceivedAt: Date,
            val payinHashUrl: String?
        ) : Fixed {

            /**
             * Includes refundAddress and the other constructor properties in declaration order.
             */
            override fun toString(): String =
                "Hold(id=$id, status=$status, createdAt=$createdAt, amountFrom=$amountFrom, " +
                    "currencyFrom=$currencyFrom, amountTo=$amountTo, currencyTo=$currencyTo, " +
                    "refundAddress=$refundAddress, moneyReceivedAt=$moneyReceivedAt, payinHashUrl=$payinHashUrl)"
        }

        /**
         * Refunded is the only Fixed stage with networkFee. It replaces amountTo with
         * amountRefunded and uses the generated toString.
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
            val refundAddress: Address,
            val moneyReceivedAt: Date,
            val moneySentAt: Date,
            val payinHashUrl: String?,
            val refundHashUrl: String?,
        ) : Fixed
    }
}
