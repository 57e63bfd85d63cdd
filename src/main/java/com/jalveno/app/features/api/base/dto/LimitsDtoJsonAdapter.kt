/*
 * Reads and writes LimitsDto as a JSON object with four nullable decimal fields, all passing
 * through one BigDecimal adapter. A missing key and an explicit null both give null, and unknown
 * keys are skipped. Absent data therefore causes no error here.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

public class LimitsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LimitsDto>() {
    /**
     * The order matches the branches in fromJson, from minFrom at index 0 to maxTo at index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minFrom", "maxFrom", "minTo", "maxTo")

    /**
     * This adapter is typed as nullable, so a JSON null reads back as null instead of throwing.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "minFrom")

    /**
     * All four names are written every time, with null limits written as JSON null. A null value_
     * throws.
     */
    override fun toJson(writer: JsonWriter, value_: LimitsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minFrom")
        this.bigDecimalAdapter.toJson(writer, value_.minFrom)
        writer.name("maxFrom")
        this.bigDecimalAdapter.toJson(writer, value_.maxFrom)
        writer.name("minTo")
        this.bigDecimalAdapter.toJson(writer, value_.minTo)
        writer.name("maxTo")
        this.bigDecimalAdapter.toJson(writer, value_.maxTo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LimitsDto {
        var minFrom: BigDecimal? = null
        var maxFrom: BigDecimal? = null
        var minTo: BigDecimal? = null
        var maxTo: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value replaces the earlier one.
                0 -> minFrom = this.bigDecimalAdapter.fromJson(reader)
                1 -> maxFrom = this.bigDecimalAdapter.fromJson(reader)
                2 -> minTo = this.bigDecimalAdapter.fromJson(reader)
                3 -> maxTo = this.bigDecimalAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There is no presence check, so {} yields a LimitsDto with all four fields null.
        return LimitsDto(
            minFrom = minFrom,
            maxFrom = maxFrom,
            minTo = minTo,
            maxTo = maxTo
        )
    }

    /**
     * The capacity of 31 is 21 + 9 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LimitsDto").append(')')
    }
}
