/*
 * Reads and writes RegisterDeviceDto as a JSON object with one optional deviceId key. The string
 * value is delegated to a nullable String adapter obtained from Moshi.
 */
package com.jalveno.app.sdk.feature.affiliate.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RegisterDeviceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceId"
    )

    override fun fromJson(reader: JsonReader): RegisterDeviceDto {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for deviceId and -1 for any other key, whose name and value are
            // both skipped, so unknown fields never fail the parse.
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null deviceId simply yields null, and a repeated key keeps the last value
        // read.
        return RegisterDeviceDto(
            deviceId = deviceId
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterDeviceDto)"
}
