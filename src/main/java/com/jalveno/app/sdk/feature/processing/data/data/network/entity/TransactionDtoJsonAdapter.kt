/*
 * Converts between a JSON transaction object and TransactionDto with Moshi. It reads field by
 * field and writes every property back under the same key names. The options table fixes the JSON
 * keys, and each index it returns picks a branch in fromJson that decodes with one of five
 * adapters built once from the supplied Moshi. fromJson collects values into local nullable
 * variables and builds the DTO only after the object closes, rejecting ten required keys when they
 * are absent or null. toJson emits keys in the same order as the table, and toString only labels
 * the adapter.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

/**
 * All fields are fixed at construction and fromJson keeps its values in locals, so no state
 * carries from one call to the next.
 */
class TransactionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionDto>() {
    /**
     * The position in this list is the number selectName returns, so the when branches in fromJson
     * depend on this exact order. Inserting a key before "type" would make 4 mean the new key and
     * send "type" to branch 5, which is status. Keys not listed return -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "createdAt",
            "moneySent",
            "moneyReceived",
            "type",
            "status",
            "currencyFrom",
            "currencyFromNetworkType",
            "currencyTo",
            "currencyToNetworkType",
            "amountFrom",
            "amountExpectedFrom",
            "amountTo",
            "amountExpectedTo",
            "rate",
            "payinAddress",
            "payinExtraId",
            "payinExtraIdName",
            "payinHash",
            "payoutAddress",
            "payoutExtraId",
            "payoutExtraIdName",
            "payoutHash",
            "refundHash",
            "refundAddress",
            "refundExtraId",
            "refundExtraIdName",
            "totalFee",
            "networkFee",
            "jalvenoFee",
            "apiExtraFee",
            "fastTransactionBadge",
            "feeDiscountBadge",
            "promoSafepal202602Badge",
            "betterToCurrencyRateBadge",
        )

    /**
     * Used for the required string keys; a JSON null comes back as null from this adapter, and the
     * ?: throw in fromJson turns that into an unexpectedNull error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    /**
     * Looked up with the primitive long class, unlike nullableLongAdapter, which uses the boxed
     * class so JSON null can come back as null; only createdAt uses this one.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "createdAt"
        )

    /**
     * Shared by moneySent and moneyReceived; the JSON keys lack the At suffix that the DTO
     * properties carry (moneySentAt, moneyReceivedAt).
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "moneySentAt"
        )

    /**
     * Same String lookup as stringAdapter, and only the Kotlin type differs, so a JSON null here
     * is stored as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "currencyFromNetworkType"
        )

    /**
     * Boxed Boolean so the three boolean badges can be absent or null; betterToCurrencyRateBadge
     * is typed String and goes through nullableStringAdapter instead.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "fastTransactionBadge"
        )

    /**
     * The reader must be positioned at the start of a JSON object, or beginObject throws. Values
     * stay in locals until the whole object is read, so key order in the input does not matter,
     * and a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TransactionDto {
        var transactionId: String? = null
        var createdAt: Long? = null
        var moneySent: Long? = null
        var moneyReceived: Long? = null
        var type: String? = null
        var status: String? = null
        var currencyFrom: String? = null
        var currencyFromNetworkType: String? = null
        var currencyTo: String? = null
        var currencyToNetworkType: String? = null
        var amountFrom: String? = null
        var amountExpectedFrom: String? = null
        var amountTo: String? = null
        var amountExpectedTo: String? = null
        var rate: String? = null
        var payinAddress: String? = null
        var payinExtraId: String? = null
        var payinExtraIdName: String? = null
        var payinHash: String? = null
        var payoutAddress: String? = null
        var payoutExtraId: String? = null
        var payoutExtraIdName: String? = null
        var payoutHash: String? = null
        var refundHash: String? = null
        var refundAddress: String? = null
        var refundExtraId: String? = null
        var refundExtraIdName: String? = null
        var totalFee: String? = null
        var networkFee: String? = null
        var jalvenoFee: String? = null
        var apiExtraFee: String? = null
        var fastTransactionBadge: Boolean? = null
        var feeDiscountBadge: Boolean? = null
        // Filled from options index 33 and passed to the DTO as giveawayBadge; toJson writes it
        // back under that same key.
        var giveawayBadge: Boolean? = null
        var betterToCurrencyRateBadge: String? = null
        reader.beginObject()
        // hasNext turns false at the closing brace, so an empty object {} skips the loop and then
        // fails at the first required property, id.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails right here with unexpectedNull; a key that is
                // absent is caught later by missingProperty when the DTO is built.
                0 -> transactionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                // A value that is not a whole number is rejected by the reader inside longAdapter
                // before the null check is reached.
                1 -> createdAt =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)

                // Optional: an absent key and an explicit null both leave the local null.
                2 -> moneySent = nullableLongAdapter.fromJson(reader)
                3 -> moneyReceived = nullableLongAdapter.fromJson(reader)
                4 -> type =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                5 -> status =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)

                6 -> currencyFrom =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyFrom", "currencyFrom", reader)

                // Network types for both currencies are optional, while currencyFrom and
                // currencyTo are required.
                7 -> currencyFromNetworkType = nullableStringAdapter.fromJson(reader)
                8 -> currencyTo =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyTo", "currencyTo", reader)

                9 -> currencyToNetworkType = nullableStringAdapter.fromJson(reader)
                // amountFrom and amountTo are optional while amountExpectedFrom and
                // amountExpectedTo are required. Amounts and rate stay strings, so no numeric
                // parsing or rounding happens in this adapter.
                10 -> amountFrom = nullableStringAdapter.fromJson(reader)
                11 -> amountExpectedFrom =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amountExpectedFrom",
                        "amountExpectedFrom",
                        reader,
                    )

                12 -> amountTo = nullableStringAdapter.fromJson(reader)
                13 -> amountExpectedTo =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amountExpectedTo",
                        "amountExpectedTo",
                        reader,
                    )

                14 -> rate = nullableStringAdapter.fromJson(reader)
                15 -> payinAddress =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payinAddress",
                        "payinAddress",
                        reader,
                    )

                // Extra ids and their names for payin, payout and refund are optional. Of the
                // address fields only payinAddress and payoutAddress are required; refundAddress
                // may be absent.
                16 -> payinExtraId = nullableStringAdapter.fromJson(reader)
                17 -> payinExtraIdName = nullableStringAdapter.fromJson(reader)
                18 -> payinHash = nullableStringAdapter.fromJson(reader)
                19 -> payoutAddress =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payoutAddress",
                        "payoutAddress",
                        reader,
                    )

                20 -> payoutExtraId = nullableStringAdapter.fromJson(reader)
                21 -> payoutExtraIdName = nullableStringAdapter.fromJson(reader)
                22 -> payoutHash = nullableStringAdapter.fromJson(reader)
                23 -> refundHash = nullableStringAdapter.fromJson(reader)
                24 -> refundAddress = nullableStringAdapter.fromJson(reader)
                25 -> refundExtraId = nullableStringAdapter.fromJson(reader)
                26 -> refundExtraIdName = nullableStringAdapter.fromJson(reader)
                // The four fee fields are optional strings, copied through without interpretation.
                27 -> totalFee = nullableStringAdapter.fromJson(reader)
                28 -> networkFee = nullableStringAdapter.fromJson(reader)
                29 -> jalvenoFee = nullableStringAdapter.fromJson(reader)
                30 -> apiExtraFee = nullableStringAdapter.fromJson(reader)
                // The Boolean adapter needs a JSON true or false literal; a quoted string such as
                // "true" makes the reader throw.
                31 -> fastTransactionBadge = nullableBooleanAdapter.fromJson(reader)
                32 -> feeDiscountBadge = nullableBooleanAdapter.fromJson(reader)
                33 -> giveawayBadge = nullableBooleanAdapter.fromJson(reader)
                // Unlike the other badges this one is decoded as a string, so a JSON true or false
                // literal here would fail.
                34 -> betterToCurrencyRateBadge = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value. This lets unknown keys of any type, nested objects included, pass
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and leaves the reader after this object, for example at the
        // next array element when this adapter runs inside a list.
        reader.endObject()
        // Ten properties are required: id, createdAt, type, status, currencyFrom, currencyTo,
        // amountExpectedFrom, amountExpectedTo, payinAddress and payoutAddress. The checks run in
        // argument order, so when several are missing the error names the first, for example id
        // before type.
        return TransactionDto(
            transactionId = transactionId ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            moneySentAt = moneySent,
            moneyReceivedAt = moneyReceived,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            currencyFrom = currencyFrom ?: throw Util.missingProperty("currencyFrom", "currencyFrom", reader),
            currencyFromNetworkType = currencyFromNetworkType,
            currencyTo = currencyTo ?: throw Util.missingProperty("currencyTo", "currencyTo", reader),
            currencyToNetworkType = currencyToNetworkType,
            amountFrom = amountFrom,
            amountExpectedFrom = amountExpectedFrom ?: throw Util.missingProperty("amountExpectedFrom", "amountExpectedFrom", reader),
            amountTo = amountTo,
            amountExpectedTo = amountExpectedTo ?: throw Util.missingProperty("amountExpectedTo", "amountExpectedTo", reader),
            rate = rate,
            payinAddress = payinAddress ?: throw Util.missingProperty("payinAddress", "payinAddress", reader),
            payinExtraId = payinExtraId,
            payinExtraIdName = payinExtraIdName,
            payinHash = payinHash,
            payoutAddress = payoutAddress ?: throw Util.missingProperty("payoutAddress", "payoutAddress", reader),
            payoutExtraId = payoutExtraId,
            payoutExtraIdName = payoutExtraIdName,
            payoutHash = payoutHash,
            refundHash = refundHash,
            refundAddress = refundAddress,
            refundExtraId = refundExtraId,
            refundExtraIdName = refundExtraIdName,
            totalFee = totalFee,
            networkFee = networkFee,
            jalvenoFee = jalvenoFee,
            apiExtraFee = apiExtraFee,
            fastTransactionBadge = fastTransactionBadge,
            feeDiscountBadge = feeDiscountBadge,
            giveawayBadge = giveawayBadge,
            betterToCurrencyRateBadge = betterToCurrencyRateBadge,
        )
    }

    /**
     * Writes every property, nullable ones included; whether null values appear in the output
     * depends on the writer's serializeNulls setting. A null DTO is refused, so callers that need
     * null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TransactionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order and under the same JSON names as the options table,
        // so output from here reads back through fromJson into the same property values.
        writer.name("id")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("moneySent")
        nullableLongAdapter.toJson(writer, value_.moneySentAt)
        writer.name("moneyReceived")
        nullableLongAdapter.toJson(writer, value_.moneyReceivedAt)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("currencyFrom")
        stringAdapter.toJson(writer, value_.currencyFrom)
        writer.name("currencyFromNetworkType")
        nullableStringAdapter.toJson(writer, value_.currencyFromNetworkType)
        writer.name("currencyTo")
        stringAdapter.toJson(writer, value_.currencyTo)
        writer.name("currencyToNetworkType")
        nullableStringAdapter.toJson(writer, value_.currencyToNetworkType)
        writer.name("amountFrom")
        nullableStringAdapter.toJson(writer, value_.amountFrom)
        writer.name("amountExpectedFrom")
        stringAdapter.toJson(writer, value_.amountExpectedFrom)
        writer.name("amountTo")
        nullableStringAdapter.toJson(writer, value_.amountTo)
        writer.name("amountExpectedTo")
        stringAdapter.toJson(writer, value_.amountExpectedTo)
        writer.name("rate")
        nullableStringAdapter.toJson(writer, value_.rate)
        writer.name("payinAddress")
        stringAdapter.toJson(writer, value_.payinAddress)
        writer.name("payinExtraId")
        nullableStringAdapter.toJson(writer, value_.payinExtraId)
        writer.name("payinExtraIdName")
        nullableStringAdapter.toJson(writer, value_.payinExtraIdName)
        writer.name("payinHash")
        nullableStringAdapter.toJson(writer, value_.payinHash)
        writer.name("payoutAddress")
        stringAdapter.toJson(writer, value_.payoutAddress)
        writer.name("payoutExtraId")
        nullableStringAdapter.toJson(writer, value_.payoutExtraId)
        writer.name("payoutExtraIdName")
        nullableStringAdapter.toJson(writer, value_.payoutExtraIdName)
        writer.name("payoutHash")
        nullableStringAdapter.toJson(writer, value_.payoutHash)
        writer.name("refundHash")
        nullableStringAdapter.toJson(writer, value_.refundHash)
        writer.name("refundAddress")
        nullableStringAdapter.toJson(writer, value_.refundAddress)
        writer.name("refundExtraId")
        nullableStringAdapter.toJson(writer, value_.refundExtraId)
        writer.name("refundExtraIdName")
        nullableStringAdapter.toJson(writer, value_.refundExtraIdName)
        writer.name("totalFee")
        nullableStringAdapter.toJson(writer, value_.totalFee)
        writer.name("networkFee")
        nullableStringAdapter.toJson(writer, value_.networkFee)
        writer.name("jalvenoFee")
        nullableStringAdapter.toJson(writer, value_.jalvenoFee)
        writer.name("apiExtraFee")
        nullableStringAdapter.toJson(writer, value_.apiExtraFee)
        writer.name("fastTransactionBadge")
        nullableBooleanAdapter.toJson(writer, value_.fastTransactionBadge)
        writer.name("feeDiscountBadge")
        nullableBooleanAdapter.toJson(writer, value_.feeDiscountBadge)
        // Writes giveawayBadge under the key read at options index 33, which keeps read and write
        // symmetric.
        writer.name("promoSafepal202602Badge")
        nullableBooleanAdapter.toJson(writer, value_.giveawayBadge)
        writer.name("betterToCurrencyRateBadge")
        nullableStringAdapter.toJson(writer, value_.betterToCurrencyRateBadge)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 14
     * for "TransactionDto" and 1 for ')'.
     */
    override fun toString(): String =
        buildString(36) {
            append(
                "GeneratedJsonAdapter(",
            )
            append("TransactionDto")
            append(')')
        }
}
