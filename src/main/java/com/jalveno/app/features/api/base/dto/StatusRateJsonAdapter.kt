/*
 * Reads and writes StatusRate as a JSON object with two nullable string fields that share one
 * String adapter. A missing key and an explicit null both give null, and unknown keys are skipped.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StatusRateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusRate>() {
    /**
     * Index 0 is bonusEstimatedAmountNoFees and index 1 is bonusEstimatedAmountNoFeesUsd, matching
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bonusEstimatedAmountNoFees",
        "bonusEstimatedAmountNoFeesUsd")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bonusEstimatedAmountNoFees")

    /**
     * Both names are written every time, with nulls written as JSON null. A null value_ throws.
     */
    override fun toJson(writer: JsonWriter, value_: StatusRate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonusEstimatedAmountNoFees")
        this.stringAdapter.toJson(writer, value_.bonusEstimatedAmountNoFees)
        writer.name("bonusEstimatedAmountNoFeesUsd")
        this.stringAdapter.toJson(writer, value_.bonusEstimatedAmountNoFeesUsd)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StatusRate {
        var bonusEstimatedAmountNoFees: String? = null
        var bonusEstimatedAmountNoFeesUsd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name and its value are skipped with no effect on either field.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value wins.
                0 -> bonusEstimatedAmountNoFees = this.stringAdapter.fromJson(reader)
                1 -> bonusEstimatedAmountNoFeesUsd = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There is no presence check, so {} gives a StatusRate with both fields null.
        return StatusRate(
            bonusEstimatedAmountNoFees = bonusEstimatedAmountNoFees,
            bonusEstimatedAmountNoFeesUsd = bonusEstimatedAmountNoFeesUsd
        )
    }

    /**
     * The capacity of 32 is 21 + 10 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StatusRate").append(')')
    }
}
