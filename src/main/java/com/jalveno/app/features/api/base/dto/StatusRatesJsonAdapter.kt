/*
 * Moshi adapter that converts StatusRates to and from a JSON object whose only known member is
 * "bad", handing the nested value to Moshi's own StatusRate adapter. Reading ignores unknown keys
 * and leaves the rate null when "bad" is absent. Writing always emits the "bad" name.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusRatesJsonAdapter(moshi: Moshi) : JsonAdapter<StatusRates>() {
    /**
     * selectName returns 0 for "bad" and -1 for any other name, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "bad"
    )
    private val statusRateAdapter: JsonAdapter<StatusRate?> =
        moshi.adapter(StatusRate::class.java, emptySet(), "badRateData")

    override fun toJson(writer: JsonWriter, value: StatusRates?) {
        writeStatusRates(writer, value)
    }

    override fun fromJson(reader: JsonReader): StatusRates {
        var _reader = reader
        var _statusRate: StatusRate? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> _statusRate = statusRateAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Skipping the value as well keeps the reader on the next name, so
                    // {"x":1,"bad":{...}} still reads "bad".
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // If "bad" repeats, the last value wins; an empty object gives StatusRates(null).
        return StatusRates(_statusRate)
    }

    fun writeStatusRates(writer: JsonWriter, value: StatusRates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer

        _writer.beginObject()
        _writer.name("bad")
        statusRateAdapter.toJson(
            _writer,
            value.badRateData
        )
        _writer.endObject()
    }

    /**
     * 33 only presizes the builder; the result is "GeneratedJsonAdapter(StatusRates)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("StatusRates")
        append(')')
    }
}
