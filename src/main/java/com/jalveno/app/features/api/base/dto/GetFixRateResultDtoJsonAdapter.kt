/*
 * Reads and writes GetFixRateResultDto as a JSON object with the keys id, amountFrom, amountTo and
 * rate. Keys are matched through options, whose order sets the indexes handled in fromJson. Values
 * pass through a String adapter and a BigDecimal adapter taken from the Moshi instance passed in.
 * Every field is required: a JSON null or a missing key throws, and unknown keys are skipped.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class GetFixRateResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetFixRateResultDto>() {
    /**
     * The position in this list is the index that selectName returns, so index 0 is id and index 3
     * is rate, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "amountFrom",
        "amountTo", "rate")

    /**
     * One adapter serves id, amountFrom and amountTo.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "rate")

    /**
     * Writes all four names in a fixed order. A null value_ throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetFixRateResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("amountFrom")
        this.stringAdapter.toJson(writer, value_.amountFrom)
        writer.name("amountTo")
        this.stringAdapter.toJson(writer, value_.amountTo)
        writer.name("rate")
        this.bigDecimalAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    /**
     * Keys may come in any order, and a repeated key keeps its last value. A null value is
     * rejected as soon as it is read, but a missing key is only found after endObject.
     */
    override fun fromJson(reader: JsonReader): GetFixRateResultDto {
        var id: String? = null
        var amountFrom: String? = null
        var amountTo: String? = null
        var rate: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the name is not in options, so the name and its whole value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null throws at once, naming the field and the reader's
                    // path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    }
                }
                1 -> {
                    amountFrom = this.stringAdapter.fromJson(reader)
                    if (amountFrom == null) {
                        throw Util.unexpectedNull("amountFrom",
                            "amountFrom", reader)
                    }
                }
                2 -> {
                    amountTo = this.stringAdapter.fromJson(reader)
                    if (amountTo == null) {
                        throw Util.unexpectedNull("amountTo",
                            "amountTo", reader)
                    }
                }
                3 -> {
                    rate = this.bigDecimalAdapter.fromJson(reader)
                    if (rate == null) {
                        throw Util.unexpectedNull("rate", "rate",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, so the elvis operator throws
        // missingProperty. For example, {"id":"a","amountFrom":"1","amountTo":"2"} fails on rate.
        return GetFixRateResultDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            amountFrom = amountFrom ?: throw Util.missingProperty("amountFrom", "amountFrom", reader),
            amountTo = amountTo ?: throw Util.missingProperty("amountTo", "amountTo", reader),
            rate = rate ?: throw Util.missingProperty("rate", "rate", reader)
        )
    }

    /**
     * The capacity of 41 is the exact length of the label: 21 for "GeneratedJsonAdapter(", 19 for
     * the class name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetFixRateResultDto").append(')')
    }
}
