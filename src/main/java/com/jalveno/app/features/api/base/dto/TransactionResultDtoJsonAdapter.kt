/*
 * Converts TransactionResultDto to and from a JSON object with 35 named keys, sending each value
 * through one of four Moshi adapters chosen by type and nullability. Reading gathers each
 * recognised key into a local, skips unknown keys, and then builds the object. It calls the
 * primary constructor when trackUrl appeared, and otherwise a constructor found by reflection that
 * fills trackUrl with its default. The bit mask mask0 carries that single choice from the read
 * loop to the construction step. Writing goes through writeTransactionResult, which writes each of
 * the 35 properties in one fixed order.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi is used only to look up the delegate adapters when the adapter is created; apart from the
 * cached constructor, the adapter keeps no state between calls.
 */
class TransactionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionResultDto>() {
    /**
     * selectName returns a key's position in this list, so this order is the numbering used by the
     * when branches in fromJson. Index 18 is trackUrl, which is also bit 18 of mask0. Adding or
     * reordering names means renumbering the branches and the mask to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "apiExtraFee", "jalvenoFee", "payinExtraId", "payoutExtraId", "refundAddress", "amountFrom", "amountExpectedFrom", "status", "currencyFrom", "currencyTo", "amountTo", "amountExpectedTo", "payTill", "payinAddress", "payoutAddress", "createdAt", "kycRequired", "trackUrl", "type", "moneyReceived", "moneySent", "rate", "payinConfirmations", "payinExtraIdName", "payoutExtraIdName", "payinHash", "payoutHash", "payoutHashLink", "refundHash", "refundHashLink", "networkFee", "totalFee", "canPush", "canRefund")
    /**
     * One adapter per Java type is shared by every property of that type, and the trailing name
     * only labels errors from the adapter lookup. Null checks for the required String properties
     * happen at each call site in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Serves the String? properties, and its null result is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "payinExtraId")
    /**
     * javaObjectType requests java.lang.Boolean rather than primitive boolean, so kycRequired,
     * canPush and canRefund can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "kycRequired")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "moneyReceived")
    @Volatile
    private var constructorCache: Constructor<TransactionResultDto>? = null

    override fun toJson(writer: JsonWriter, value: TransactionResultDto?) {
        writeTransactionResult(writer, value)
    }

    /**
     * Reads one object in a single pass: every property starts as null, each recognised key
     * overwrites its local, and required properties are checked only after endObject. Because
     * locals are overwritten, a key that appears twice keeps its last value. A required key
     * holding JSON null fails inside the loop via unexpectedNull, while a required key that never
     * appears fails after the loop via missingProperty. Absent optional keys end up null, except
     * trackUrl.
     */
    override fun fromJson(reader: JsonReader): TransactionResultDto {
        var id: String? = null
        var apiExtraFee: String? = null
        var jalvenoFee: String? = null
        var payinExtraId: String? = null
        var payoutExtraId: String? = null
        var refundAddress: String? = null
        var amountFrom: String? = null
        var amountExpectedFrom: String? = null
        var status: String? = null
        var currencyFrom: String? = null
        var currencyTo: String? = null
        var amountTo: String? = null
        var amountExpectedTo: String? = null
        var payTill: String? = null
        var payinAddress: String? = null
        var payoutAddress: String? = null
        var createdAt: String? = null
        var kycRequired: Boolean? = null
        var trackUrl: String? = null
        var type: String? = null
        var moneyReceived: Long? = null
        var moneySent: Long? = null
        var rate: String? = null
        var payinConfirmations: String? = null
        var payinExtraIdName: String? = null
        var payoutExtraIdName: String? = null
        var payinHash: String? = null
        var payoutHash: String? = null
        var payoutHashLink: String? = null
        var refundHash: String? = null
        var refundHashLink: String? = null
        var networkFee: String? = null
        var totalFee: String? = null
        var canPush: Boolean? = null
        var canRefund: Boolean? = null
        // All 32 bits start set, and a set bit tells the defaults constructor to use that
        // parameter's default. Only bit 18 (trackUrl) is ever cleared. So mask0 ends either as -1
        // or as -1 with bit 18 off, which is -262145 because 1 shl 18 is 262144.
        var mask0 = -1
        reader.beginObject()
        // Runs once per key until the closing brace. For an empty object the loop never runs, and
        // construction then fails on the first required key, id.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped: both the name and its whole value, nested objects
                    // included, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required property: a JSON null here throws at once, naming the property and the
                // reader's path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> apiExtraFee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiExtraFee", "apiExtraFee", reader)
                2 -> jalvenoFee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jalvenoFee", "jalvenoFee", reader)
                // Optional property: a JSON null and an absent key both leave payinExtraId null,
                // and the constructor receives that null.
                3 -> payinExtraId = nullableStringAdapter.fromJson(reader)
                4 -> payoutExtraId = nullableStringAdapter.fromJson(reader)
                5 -> refundAddress = nullableStringAdapter.fromJson(reader)
                6 -> amountFrom = nullableStringAdapter.fromJson(reader)
                // amountFrom at index 6 is optional while amountExpectedFrom is required, and the
                // same split holds between amountTo (11) and amountExpectedTo (12).
                7 -> amountExpectedFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountExpectedFrom", "amountExpectedFrom", reader)
                8 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                9 -> currencyFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyFrom", "currencyFrom", reader)
                10 -> currencyTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyTo", "currencyTo", reader)
                11 -> amountTo = nullableStringAdapter.fromJson(reader)
                12 -> amountExpectedTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountExpectedTo", "amountExpectedTo", reader)
                13 -> payTill = nullableStringAdapter.fromJson(reader)
                14 -> payinAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payinAddress", "payinAddress", reader)
                15 -> payoutAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payoutAddress", "payoutAddress", reader)
                16 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                // An absent key and a JSON null both give null here, never false.
                17 -> kycRequired = nullableBooleanAdapter.fromJson(reader)
                // Example: "trackUrl": null clears bit 18 and builds with trackUrl = null.
                // Omitting the key leaves the bit set, so the class default applies instead.
                18 -> {
                    trackUrl = nullableStringAdapter.fromJson(reader)
                    // trackUrl has a default value; clear its bit once it was read
                    mask0 = mask0 and -262145
                }
                19 -> type = nullableStringAdapter.fromJson(reader)
                // nextLong-based reading rejects a JSON number that has a fraction or does not fit
                // in a Long.
                20 -> moneyReceived = nullableLongAdapter.fromJson(reader)
                21 -> moneySent = nullableLongAdapter.fromJson(reader)
                22 -> rate = nullableStringAdapter.fromJson(reader)
                23 -> payinConfirmations = nullableStringAdapter.fromJson(reader)
                24 -> payinExtraIdName = nullableStringAdapter.fromJson(reader)
                25 -> payoutExtraIdName = nullableStringAdapter.fromJson(reader)
                26 -> payinHash = nullableStringAdapter.fromJson(reader)
                27 -> payoutHash = nullableStringAdapter.fromJson(reader)
                28 -> payoutHashLink = nullableStringAdapter.fromJson(reader)
                29 -> refundHash = nullableStringAdapter.fromJson(reader)
                30 -> refundHashLink = nullableStringAdapter.fromJson(reader)
                31 -> networkFee = nullableStringAdapter.fromJson(reader)
                32 -> totalFee = nullableStringAdapter.fromJson(reader)
                33 -> canPush = nullableBooleanAdapter.fromJson(reader)
                34 -> canRefund = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Required checks run only after this call, so an object that lacks a key is read to its
        // end before the read fails.
        reader.endObject()
        // True only when trackUrl was present, since no other branch touches the mask. Every value
        // is then known, so the primary constructor is called directly and reflection is skipped.
        if (mask0 == -262145) {
            // Named arguments are evaluated in the order written, so when several required keys
            // are missing the error names the first of them in this order, id before apiExtraFee
            // and so on.
            return TransactionResultDto(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    apiExtraFee = apiExtraFee ?: throw Util.missingProperty("apiExtraFee", "apiExtraFee", reader),
                    jalvenoFee = jalvenoFee ?: throw Util.missingProperty("jalvenoFee", "jalvenoFee", reader),
                    payinExtraId = payinExtraId,
                    payoutExtraId = payoutExtraId,
                    refundAddress = refundAddress,
                    amountFrom = amountFrom,
                    amountExpectedFrom = amountExpectedFrom ?: throw Util.missingProperty("amountExpectedFrom", "amountExpectedFrom", reader),
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    currencyFrom = currencyFrom ?: throw Util.missingProperty("currencyFrom", "currencyFrom", reader),
                    currencyTo = currencyTo ?: throw Util.missingProperty("currencyTo", "currencyTo", reader),
                    amountTo = amountTo,
                    amountExpectedTo = amountExpectedTo ?: throw Util.missingProperty("amountExpectedTo", "amountExpectedTo", reader),
                    payTill = payTill,
                    payinAddress = payinAddress ?: throw Util.missingProperty("payinAddress", "payinAddress", reader),
                    payoutAddress = payoutAddress ?: throw Util.missingProperty("payoutAddress", "payoutAddress", reader),
                    createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                    kycRequired = kycRequired,
                    trackUrl = trackUrl,
                    type = type,
                    moneyReceived = moneyReceived,
                    moneySent = moneySent,
                    rate = rate,
                    payinConfirmations = payinConfirmations,
                    payinExtraIdName = payinExtraIdName,
                    payoutExtraIdName = payoutExtraIdName,
                    payinHash = payinHash,
                    payoutHash = payoutHash,
                    payoutHashLink = payoutHashLink,
                    refundHash = refundHash,
                    refundHashLink = refundHashLink,
                    networkFee = networkFee,
                    totalFee = totalFee,
                    canPush = canPush,
                    canRefund = canRefund
            )
        } else {
            // Synthetic defaults constructor: 35 properties, two bit masks and the marker
            val localConstructor = constructorCache
                    ?: TransactionResultDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stored only after getDeclaredConstructor succeeds; if the lookup throws,
                        // nothing is cached and the next call retries.
                        this.constructorCache = it
                    }
            // The arguments must line up with the parameter types in the lookup: the 35 values,
            // then mask0, then -1 as the second mask for parameters from index 32 on, then null
            // for the marker. With mask0 still -1, bit 18 is set, so the trackUrl argument (null
            // here) is replaced by the class default.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    apiExtraFee ?: throw Util.missingProperty("apiExtraFee", "apiExtraFee", reader),
                    jalvenoFee ?: throw Util.missingProperty("jalvenoFee", "jalvenoFee", reader),
                    payinExtraId,
                    payoutExtraId,
                    refundAddress,
                    amountFrom,
                    amountExpectedFrom ?: throw Util.missingProperty("amountExpectedFrom", "amountExpectedFrom", reader),
                    status ?: throw Util.missingProperty("status", "status", reader),
                    currencyFrom ?: throw Util.missingProperty("currencyFrom", "currencyFrom", reader),
                    currencyTo ?: throw Util.missingProperty("currencyTo", "currencyTo", reader),
                    amountTo,
                    amountExpectedTo ?: throw Util.missingProperty("amountExpectedTo", "amountExpectedTo", reader),
                    payTill,
                    payinAddress ?: throw Util.missingProperty("payinAddress", "payinAddress", reader),
                    payoutAddress ?: throw Util.missingProperty("payoutAddress", "payoutAddress", reader),
                    createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                    kycRequired,
                    trackUrl,
                    type,
                    moneyReceived,
                    moneySent,
                    rate,
                    payinConfirmations,
                    payinExtraIdName,
                    payoutExtraIdName,
                    payinHash,
                    payoutHash,
                    payoutHashLink,
                    refundHash,
                    refundHashLink,
                    networkFee,
                    totalFee,
                    canPush,
                    canRefund,
                    mask0,
                    -1,
                    null
            )
        }
    }

    /**
     * Writes names in the same order as options, pairing each name with the adapter for its type.
     * Null optional values go through the nullable adapters, so whether such a key appears as null
     * or is left out depends on the writer's serializeNulls setting.
     */
    fun writeTransactionResult(writer: JsonWriter, value: TransactionResultDto?) {
        // A null DTO cannot be written as an object; callers that want JSON null must wrap this
        // adapter with nullSafe(), which handles null before reaching here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("apiExtraFee")
        stringAdapter.toJson(writer, value.apiExtraFee)
        writer.name("jalvenoFee")
        stringAdapter.toJson(writer, value.jalvenoFee)
        writer.name("payinExtraId")
        nullableStringAdapter.toJson(writer, value.payinExtraId)
        writer.name("payoutExtraId")
        nullableStringAdapter.toJson(writer, value.payoutExtraId)
        writer.name("refundAddress")
        nullableStringAdapter.toJson(writer, value.refundAddress)
        writer.name("amountFrom")
        nullableStringAdapter.toJson(writer, value.amountFrom)
        writer.name("amountExpectedFrom")
        stringAdapter.toJson(writer, value.amountExpectedFrom)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("currencyFrom")
        stringAdapter.toJson(writer, value.currencyFrom)
        writer.name("currencyTo")
        stringAdapter.toJson(writer, value.currencyTo)
        writer.name("amountTo")
        nullableStringAdapter.toJson(writer, value.amountTo)
        writer.name("amountExpectedTo")
        stringAdapter.toJson(writer, value.amountExpectedTo)
        writer.name("payTill")
        nullableStringAdapter.toJson(writer, value.payTill)
        writer.name("payinAddress")
        stringAdapter.toJson(writer, value.payinAddress)
        writer.name("payoutAddress")
        stringAdapter.toJson(writer, value.payoutAddress)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("kycRequired")
        nullableBooleanAdapter.toJson(writer, value.kycRequired)
        writer.name("trackUrl")
        nullableStringAdapter.toJson(writer, value.trackUrl)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("moneyReceived")
        nullableLongAdapter.toJson(writer, value.moneyReceived)
        writer.name("moneySent")
        nullableLongAdapter.toJson(writer, value.moneySent)
        writer.name("rate")
        nullableStringAdapter.toJson(writer, value.rate)
        writer.name("payinConfirmations")
        nullableStringAdapter.toJson(writer, value.payinConfirmations)
        writer.name("payinExtraIdName")
        nullableStringAdapter.toJson(writer, value.payinExtraIdName)
        writer.name("payoutExtraIdName")
        nullableStringAdapter.toJson(writer, value.payoutExtraIdName)
        writer.name("payinHash")
        nullableStringAdapter.toJson(writer, value.payinHash)
        writer.name("payoutHash")
        nullableStringAdapter.toJson(writer, value.payoutHash)
        writer.name("payoutHashLink")
        nullableStringAdapter.toJson(writer, value.payoutHashLink)
        writer.name("refundHash")
        nullableStringAdapter.toJson(writer, value.refundHash)
        writer.name("refundHashLink")
        nullableStringAdapter.toJson(writer, value.refundHashLink)
        writer.name("networkFee")
        nullableStringAdapter.toJson(writer, value.networkFee)
        writer.name("totalFee")
        nullableStringAdapter.toJson(writer, value.totalFee)
        writer.name("canPush")
        nullableBooleanAdapter.toJson(writer, value.canPush)
        writer.name("canRefund")
        nullableBooleanAdapter.toJson(writer, value.canRefund)
        writer.endObject()
    }

    override fun toString(): String {
        // The builder capacity 42 is exactly the label's length: 21 characters of prefix, 20 for
        // the class name and 1 for the closing parenthesis.
        return buildString(42) { append("GeneratedJsonAdapter(").append("TransactionResultDto").append(')') }
    }
}
