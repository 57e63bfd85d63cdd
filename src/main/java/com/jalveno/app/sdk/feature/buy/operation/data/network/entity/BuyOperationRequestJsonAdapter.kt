/*
 * Converts BuyOperationRequest to and from JSON and renames properties to the wire keys listed in
 * options. Writing emits all twelve keys in a fixed order. Reading accepts keys in any order,
 * skips unknown ones and collects each value into a local variable before it builds the object.
 * The seven non-null strings are rejected if given as JSON null, and again after the object ends
 * if they are absent, while the five optional fields stay null when missing. Nested objects go
 * through the AdditionalData and PromoCampaign adapters taken from the same Moshi instance.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuyOperationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BuyOperationRequest>() {
    /**
     * Indices here must match the branches in fromJson: payinCurrency is 0 and promoCampaign is
     * 11, so inserting or reordering a key means renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payinCurrency",
        "payoutCurrency",
        "payinAmount",
        "payoutAmount",
        "address",
        "providerCode",
        "offerId",
        "paymentMethod",
        "extraId",
        "promoCode",
        "additionalData",
        "promoCampaign"
    )
    /**
     * One adapter serves all seven required strings, even though its field-name argument names
     * only the first. A JSON null comes back as null, and the branches below turn that null into
     * an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "fromCurrencyTicker"
    )
    /**
     * Shared by paymentMethod, extraId and promoCode, and a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "paymentMethod"
    )
    /**
     * The nested adapters are resolved once per instance and reused for every read and write.
     */
    private val additionalDataAdapter: JsonAdapter<AdditionalData?> = moshi.adapter(
        AdditionalData::class.java,
        emptySet(), "additionalData"
    )
    private val promoCampaignAdapter: JsonAdapter<PromoCampaign?> = moshi.adapter(
        PromoCampaign::class.java,
        emptySet(), "promoCampaign"
    )

    /**
     * Capacity 41 equals the length of GeneratedJsonAdapter(BuyOperationRequest): 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BuyOperationRequest").append(')')
    }

    /**
     * Every key is written, including the optional ones. Whether a null value appears as null or
     * is dropped along with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BuyOperationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payinCurrency")
        stringAdapter.toJson(writer, value_.fromCurrencyTicker)
        writer.name("payoutCurrency")
        stringAdapter.toJson(writer, value_.toCurrencyTicker)
        writer.name("payinAmount")
        stringAdapter.toJson(writer, value_.amountFrom)
        writer.name("payoutAmount")
        stringAdapter.toJson(writer, value_.amountTo)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("providerCode")
        stringAdapter.toJson(writer, value_.providerCode)
        writer.name("offerId")
        stringAdapter.toJson(writer, value_.offerId)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("extraId")
        nullableStringAdapter.toJson(writer, value_.extraId)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value_.promocode)
        writer.name("additionalData")
        additionalDataAdapter.toJson(writer, value_.additionalData)
        writer.name("promoCampaign")
        promoCampaignAdapter.toJson(writer, value_.promoCampaign)
        writer.endObject()
    }

    /**
     * Reads one JSON object whose keys may come in any order, and a key given twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): BuyOperationRequest {
        reader.beginObject()
        // All locals start as null so that absence can be detected after the loop, even for fields
        // whose declared types are non-null.
        var fromCurrencyTicker: String? = null
        var toCurrencyTicker: String? = null
        var amountFrom: String? = null
        var amountTo: String? = null
        var address: String? = null
        var providerCode: String? = null
        var offerId: String? = null
        var paymentMethod: String? = null
        var extraId: String? = null
        var promocode: String? = null
        var additionalData: AdditionalData? = null
        var promoCampaign: PromoCampaign? = null
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for an
            // unlisted key, whose name and value are then both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required strings: a JSON null here fails immediately through
                // Util.unexpectedNull, which names both the property and the JSON key, e.g.
                // fromCurrencyTicker and payinCurrency.
                0 -> {
                    fromCurrencyTicker = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fromCurrencyTicker", "payinCurrency", reader)
                }

                1 -> {
                    toCurrencyTicker = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toCurrencyTicker", "payoutCurrency", reader)
                }

                2 -> {
                    amountFrom = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amountFrom", "payinAmount", reader)
                }

                3 -> {
                    amountTo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amountTo", "payoutAmount", reader)
                }

                4 -> {
                    address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                }

                5 -> {
                    providerCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("providerCode", "providerCode", reader)
                }

                6 -> {
                    offerId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offerId", "offerId", reader)
                }

                // Optional fields 7 to 11 accept JSON null and are left null when the key is
                // absent.
                7 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    extraId = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    promocode = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    additionalData = additionalDataAdapter.fromJson(reader)
                }

                11 -> {
                    promoCampaign = promoCampaignAdapter.fromJson(reader)
                }
            }
        }

        // endObject consumes the closing brace. The checks below then report the first absent key
        // in declaration order, so a body with only payoutCurrency fails on payinCurrency.
        reader.endObject()
        if (fromCurrencyTicker == null) {
            throw Util.missingProperty("fromCurrencyTicker", "payinCurrency", reader)
        }
        if (toCurrencyTicker == null) {
            throw Util.missingProperty("toCurrencyTicker", "payoutCurrency", reader)
        }
        if (amountFrom == null) {
            throw Util.missingProperty("amountFrom", "payinAmount", reader)
        }
        if (amountTo == null) {
            throw Util.missingProperty("amountTo", "payoutAmount", reader)
        }
        if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        }
        if (providerCode == null) {
            throw Util.missingProperty("providerCode", "providerCode", reader)
        }
        if (offerId == null) {
            throw Util.missingProperty("offerId", "offerId", reader)
        }
        // The null checks above smart-cast the seven required locals to String, so the constructor
        // receives non-null values.
        return BuyOperationRequest(
            fromCurrencyTicker,
            toCurrencyTicker,
            amountFrom,
            amountTo,
            address,
            providerCode,
            offerId,
            paymentMethod,
            extraId,
            promocode,
            additionalData,
            promoCampaign
        )
    }
}
