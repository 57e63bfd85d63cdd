/*
 * Reads and writes GetRegionResponse as a JSON object with snake_case keys. fromJson collects each
 * known key into a nullable local and skips unknown keys. Only after the object closes does it
 * check that all five keys were present, then it builds the response. toJson writes the five keys
 * in a fixed order. The options table and the when branches must stay in step: branch N handles
 * the Nth name in options.
 */
package com.jalveno.app.sdk.feature.getregion.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRegionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRegionResponse>() {

    /**
     * selectName returns a matched name's position here, 0 for country_code through 4 for
     * is_sell_enabled, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country_code",
        "country_name",
        "is_exchange_enabled",
        "is_buy_enabled",
        "is_sell_enabled"
    )
    /**
     * One String adapter serves both string fields, and one Boolean adapter serves all three
     * flags.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCode")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isExchangeEnabled")

    /**
     * Capacity 39 is the exact length of GeneratedJsonAdapter(GetRegionResponse): 21 + 17 + 1
     * characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GetRegionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRegionResponse {
        // Locals start as null, so a key that never appeared can be told apart from a value that
        // was read.
        var countryCode: String? = null
        var countryName: String? = null
        var isExchangeEnabled: Boolean? = null
        var isBuyEnabled: Boolean? = null
        var isSellEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once instead of leaving the field unset.
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                            "country_code", reader)
                }
                1 -> {
                    countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName",
                            "country_name", reader)
                }
                2 -> {
                    isExchangeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExchangeEnabled",
                            "is_exchange_enabled", reader)
                }
                3 -> {
                    isBuyEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBuyEnabled",
                            "is_buy_enabled", reader)
                }
                4 -> {
                    isSellEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSellEnabled",
                            "is_sell_enabled", reader)
                }
                -1 -> {
                    // Both the unknown name and its value are consumed, so the loop resumes at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty here, after endObject, naming both
        // the Kotlin property and its JSON key.
        return GetRegionResponse(
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country_code", reader),
            countryName = countryName ?: throw Util.missingProperty("countryName", "country_name", reader),
            isExchangeEnabled = isExchangeEnabled ?: throw Util.missingProperty("isExchangeEnabled",
                    "is_exchange_enabled", reader),
            isBuyEnabled = isBuyEnabled ?: throw Util.missingProperty("isBuyEnabled", "is_buy_enabled",
                    reader),
            isSellEnabled = isSellEnabled ?: throw Util.missingProperty("isSellEnabled",
                    "is_sell_enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRegionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five fields in the same order as options, so a read of this output fills
        // every local.
        writer.beginObject()
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("country_name")
        stringAdapter.toJson(writer, value_.countryName)
        writer.name("is_exchange_enabled")
        booleanAdapter.toJson(writer, value_.isExchangeEnabled)
        writer.name("is_buy_enabled")
        booleanAdapter.toJson(writer, value_.isBuyEnabled)
        writer.name("is_sell_enabled")
        booleanAdapter.toJson(writer, value_.isSellEnabled)
        writer.endObject()
    }
}
