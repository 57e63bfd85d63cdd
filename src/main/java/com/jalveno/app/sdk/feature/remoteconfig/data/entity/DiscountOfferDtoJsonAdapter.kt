/*
 * Converts DiscountOfferDto to and from a JSON object, handing each field's value to the Moshi
 * adapter for its type. fromJson reads keys in any order into nullable locals, then checks after
 * the object closes that ttl, special_conditions and wtp all appeared. toJson writes the three
 * keys in a fixed order. Every error names both the Kotlin property and the JSON key.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscountOfferDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountOfferDto>() {
    /**
     * selectName returns the position of a matched name in this list, so this order must match the
     * branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ttl", "special_conditions", "wtp")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "durationHs")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "specialConditions"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "wtpNumber")

    override fun fromJson(reader: JsonReader): DiscountOfferDto {
        // Null means the key has not been seen yet. For {"ttl": 48, "wtp": 2}, specialConditions
        // stays null and construction throws missingProperty for special_conditions. A repeated
        // key overwrites the earlier value.
        var durationHs: Long? = null
        var specialConditions: List<String>? = null
        var wtpNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once with unexpectedNull, unlike a
                    // missing key, which is reported after the loop.
                    durationHs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "durationHs",
                        "ttl", reader
                    )
                }

                1 -> {
                    specialConditions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "specialConditions",
                        "special_conditions", reader
                    )
                }

                2 -> {
                    wtpNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wtpNumber",
                        "wtp", reader
                    )
                }

                -1 -> {
                    // Unknown keys give -1. Skipping both the name and its value leaves the reader
                    // at the next key, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountOfferDto(
            durationHs = durationHs ?: throw Util.missingProperty("durationHs", "ttl", reader),
            specialConditions = specialConditions ?: throw Util.missingProperty(
                "specialConditions",
                "special_conditions",
                reader
            ),
            wtpNumber = wtpNumber ?: throw Util.missingProperty("wtpNumber", "wtp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountOfferDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ttl")
        longAdapter.toJson(writer, value_.durationHs)
        writer.name("special_conditions")
        listOfStringAdapter.toJson(writer, value_.specialConditions)
        writer.name("wtp")
        intAdapter.toJson(writer, value_.wtpNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscountOfferDto)"
    }
}
